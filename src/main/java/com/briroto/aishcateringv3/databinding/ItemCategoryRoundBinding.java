/*
 * Binds the item_category_round layout, a LinearLayout root with two TextViews. inflate creates
 * the view tree and passes it to bind, which returns an instance only when both text views are
 * found. If one is missing, bind throws, naming the first absent view.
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

public final class ItemCategoryRoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCatEmoji;

  @NonNull
  public final TextView tvCatName;

  private ItemCategoryRoundBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCatEmoji,
      @NonNull TextView tvCatName) {
    this.rootView = rootView;
    this.tvCatEmoji = tvCatEmoji;
    this.tvCatName = tvCatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRoundBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so leaving the block early keeps the ID of the first
    // missing view. If tvCatEmoji is absent, tvCatName is never searched.
    missingId: {
      id = R.id.tvCatEmoji;
      TextView tvCatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvCatEmoji == null) {
        break missingId;
      }

      id = R.id.tvCatName;
      TextView tvCatName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCategoryRoundBinding((LinearLayout) rootView, tvCatEmoji, tvCatName);
    }
    // The message carries the resource name, for example
    // "com.briroto.aishcateringv3:id/tvCatName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
