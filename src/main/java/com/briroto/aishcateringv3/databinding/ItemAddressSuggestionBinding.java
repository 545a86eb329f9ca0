/*
 * Binds the two TextViews of the item_address_suggestion layout, under a LinearLayout root.
 * inflate builds the view tree and hands it to bind. bind returns an instance only when both text
 * views are present and otherwise throws, naming the missing one.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ItemAddressSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSuggestionName;

  @NonNull
  public final TextView tvSuggestionSub;

  private ItemAddressSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuggestionName, @NonNull TextView tvSuggestionSub) {
    this.rootView = rootView;
    this.tvSuggestionName = tvSuggestionName;
    this.tvSuggestionSub = tvSuggestionSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params here; attaching happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_address_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it on the view that failed. With both
    // views missing, only tvSuggestionName is reported because the search stops there.
    missingId: {
      id = R.id.tvSuggestionName;
      TextView tvSuggestionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionName == null) {
        break missingId;
      }

      id = R.id.tvSuggestionSub;
      TextView tvSuggestionSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionSub == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAddressSuggestionBinding((LinearLayout) rootView, tvSuggestionName,
          tvSuggestionSub);
    }
    // Reports the missing view by resource name, such as
    // "com.briroto.aishcateringv3:id/tvSuggestionSub".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
