/*
 * Binds the admin chat-list screen's layout: a back button and a RecyclerView under a LinearLayout
 * root. inflate builds the tree from R.layout.activity_admin_chat_list and passes it to bind. bind
 * looks up both children by id and returns the binding only when both exist, otherwise it throws
 * naming the missing one.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityAdminChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both children are non-null once bind returns, because the binding is built only after both
   * lookups succeed.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final RecyclerView rvChatList;

  private ActivityAdminChatListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull RecyclerView rvChatList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvChatList = rvChatList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches only when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_admin_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When both views are missing, btnBack is checked first and is the one reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // LinearLayout.
      return new ActivityAdminChatListBinding((LinearLayout) rootView, btnBack, rvChatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
