/*
 * Binds a dialog layout whose LinearLayout root holds a close image, a reviews container, an
 * empty-state section, and four text views for average rating, stars, title and count. inflate and
 * bind follow one path: create or receive the tree, find each of the seven children by id in
 * order, and build the binding only when none is absent.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogReviewsBinding implements ViewBinding {
  /**
   * Private, and getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnReviewsClose;

  @NonNull
  public final LinearLayout llReviewsContainer;

  @NonNull
  public final LinearLayout llReviewsEmptyState;

  @NonNull
  public final TextView tvAvgRating;

  @NonNull
  public final TextView tvRatingStars;

  @NonNull
  public final TextView tvReviewsTitle;

  @NonNull
  public final TextView tvSummaryCount;

  private DialogReviewsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnReviewsClose, @NonNull LinearLayout llReviewsContainer,
      @NonNull LinearLayout llReviewsEmptyState, @NonNull TextView tvAvgRating,
      @NonNull TextView tvRatingStars, @NonNull TextView tvReviewsTitle,
      @NonNull TextView tvSummaryCount) {
    this.rootView = rootView;
    this.btnReviewsClose = btnReviewsClose;
    this.llReviewsContainer = llReviewsContainer;
    this.llReviewsEmptyState = llReviewsEmptyState;
    this.tvAvgRating = tvAvgRating;
    this.tvRatingStars = tvRatingStars;
    this.tvReviewsTitle = tvReviewsTitle;
    this.tvSummaryCount = tvSummaryCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is left to the flag check, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break exits this block with id still holding the view just searched. For example, if
    // llReviewsEmptyState is absent, btnReviewsClose and llReviewsContainer resolve, id stays
    // R.id.llReviewsEmptyState and the four text views are skipped.
    missingId: {
      id = R.id.btnReviewsClose;
      ImageView btnReviewsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewsClose == null) {
        break missingId;
      }

      id = R.id.llReviewsContainer;
      LinearLayout llReviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReviewsContainer == null) {
        break missingId;
      }

      id = R.id.llReviewsEmptyState;
      LinearLayout llReviewsEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llReviewsEmptyState == null) {
        break missingId;
      }

      id = R.id.tvAvgRating;
      TextView tvAvgRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgRating == null) {
        break missingId;
      }

      id = R.id.tvRatingStars;
      TextView tvRatingStars = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingStars == null) {
        break missingId;
      }

      id = R.id.tvReviewsTitle;
      TextView tvReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryCount;
      TextView tvSummaryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCount == null) {
        break missingId;
      }

      // Every lookup succeeded, and the root must be a LinearLayout for this cast to pass.
      return new DialogReviewsBinding((LinearLayout) rootView, btnReviewsClose, llReviewsContainer,
          llReviewsEmptyState, tvAvgRating, tvRatingStars, tvReviewsTitle, tvSummaryCount);
    }
    // Converts the failing id into a resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
