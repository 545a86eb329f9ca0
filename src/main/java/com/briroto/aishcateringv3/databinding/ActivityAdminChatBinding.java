/*
 * Binds the admin chat screen's layout to typed fields. These cover the back button, message
 * input, send card, message RecyclerView, title, and a horizontal scroll area with a LinearLayout
 * for chips. inflate builds the tree from R.layout.activity_admin_chat and passes it to bind. bind
 * requires every child and returns a full binding or throws naming the first one missing. The root
 * is exposed both as rootAdminChat and through getRoot.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityAdminChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnChatBack;

  /**
   * The send control is a CardView, so taps are handled through a listener set on that card.
   */
  @NonNull
  public final CardView btnChatSend;

  @NonNull
  public final EditText etChatMessage;

  /**
   * Both the scroll container and the LinearLayout are required, so each id must be present in the
   * layout.
   */
  @NonNull
  public final HorizontalScrollView hsvCateringChips;

  @NonNull
  public final LinearLayout llCateringChips;

  @NonNull
  public final LinearLayout rootAdminChat;

  @NonNull
  public final RecyclerView rvChatAdmin;

  @NonNull
  public final TextView tvChatTitle;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivityAdminChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnChatBack, @NonNull CardView btnChatSend,
      @NonNull EditText etChatMessage, @NonNull HorizontalScrollView hsvCateringChips,
      @NonNull LinearLayout llCateringChips, @NonNull LinearLayout rootAdminChat,
      @NonNull RecyclerView rvChatAdmin, @NonNull TextView tvChatTitle) {
    this.rootView = rootView;
    this.btnChatBack = btnChatBack;
    this.btnChatSend = btnChatSend;
    this.etChatMessage = etChatMessage;
    this.hsvCateringChips = hsvCateringChips;
    this.llCateringChips = llCateringChips;
    this.rootAdminChat = rootAdminChat;
    this.rvChatAdmin = rvChatAdmin;
    this.tvChatTitle = tvChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_admin_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned before its lookup, so the first failed lookup breaks out with id set to
    // that view.
    missingId: {
      id = R.id.btnChatBack;
      AppCompatImageButton btnChatBack = ViewBindings.findChildViewById(rootView, id);
      if (btnChatBack == null) {
        break missingId;
      }

      id = R.id.btnChatSend;
      CardView btnChatSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSend == null) {
        break missingId;
      }

      id = R.id.etChatMessage;
      EditText etChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (etChatMessage == null) {
        break missingId;
      }

      id = R.id.hsvCateringChips;
      HorizontalScrollView hsvCateringChips = ViewBindings.findChildViewById(rootView, id);
      if (hsvCateringChips == null) {
        break missingId;
      }

      id = R.id.llCateringChips;
      LinearLayout llCateringChips = ViewBindings.findChildViewById(rootView, id);
      if (llCateringChips == null) {
        break missingId;
      }

      // The cast runs only after the five lookups above succeed; if one of them fails, the
      // missing-id exception is thrown first.
      LinearLayout rootAdminChat = (LinearLayout) rootView;

      id = R.id.rvChatAdmin;
      RecyclerView rvChatAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAdmin == null) {
        break missingId;
      }

      id = R.id.tvChatTitle;
      TextView tvChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTitle == null) {
        break missingId;
      }

      // rootView and rootAdminChat are the same LinearLayout, passed once for each field.
      return new ActivityAdminChatBinding((LinearLayout) rootView, btnChatBack, btnChatSend,
          etChatMessage, hsvCateringChips, llCateringChips, rootAdminChat, rvChatAdmin,
          tvChatTitle);
    }
    // Example message: "Missing required view with ID:
    // com.briroto.aishcateringv3:id/rvChatAdmin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
