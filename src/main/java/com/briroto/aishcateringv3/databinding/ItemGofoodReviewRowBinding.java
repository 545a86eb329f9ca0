/*
 * Gives typed access to the item_gofood_review_row layout under a LinearLayout root. The row holds
 * a comment EditText, five separately referenced star ImageViews (ivStar1 to ivStar5), and two
 * text views, tvRowEmoji and tvRowName. Both inflate overloads hand the inflated tree to bind.
 * bind checks each child in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ItemGofoodReviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReviewComment;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final TextView tvRowEmoji;

  @NonNull
  public final TextView tvRowName;

  private ItemGofoodReviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReviewComment, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
      @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull TextView tvRowEmoji, @NonNull TextView tvRowName) {
    this.rootView = rootView;
    this.etReviewComment = etReviewComment;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.tvRowEmoji = tvRowEmoji;
    this.tvRowName = tvRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGofoodReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGofoodReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, if given, only supplies layout params, and
    // attaching is done with addView below only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gofood_review_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGofoodReviewRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etReviewComment, ivStar1 to ivStar5, tvRowEmoji, tvRowName. id is
    // set before each one, so a break leaves id on the first absent view. If ivStar3 and tvRowName
    // are both missing, only ivStar3 is reported.
    missingId: {
      id = R.id.etReviewComment;
      EditText etReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (etReviewComment == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      // Each star gets its own lookup and field, so a layout missing any one of the five stars
      // cannot be bound.
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.tvRowEmoji;
      TextView tvRowEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvRowEmoji == null) {
        break missingId;
      }

      id = R.id.tvRowName;
      TextView tvRowName = ViewBindings.findChildViewById(rootView, id);
      if (tvRowName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type makes this cast throw
      // ClassCastException.
      return new ItemGofoodReviewRowBinding((LinearLayout) rootView, etReviewComment, ivStar1,
          ivStar2, ivStar3, ivStar4, ivStar5, tvRowEmoji, tvRowName);
    }
    // The numeric id is turned into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
