/*
 * Binds one dialog layout whose root is a LinearLayout holding a close image, a submit card, an
 * item container and a subtitle text. Both inflate overloads build the tree and hand it to bind.
 * bind finds the four children by id and builds the binding only when every one is present, so
 * each public field is non-null once an instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogGofoodReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGofoodClose;

  @NonNull
  public final CardView btnGofoodSubmit;

  @NonNull
  public final LinearLayout llGofoodItemsContainer;

  @NonNull
  public final TextView tvGofoodSubtitle;

  private DialogGofoodReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGofoodClose, @NonNull CardView btnGofoodSubmit,
      @NonNull LinearLayout llGofoodItemsContainer, @NonNull TextView tvGofoodSubtitle) {
    this.rootView = rootView;
    this.btnGofoodClose = btnGofoodClose;
    this.btnGofoodSubmit = btnGofoodSubmit;
    this.llGofoodItemsContainer = llGofoodItemsContainer;
    this.tvGofoodSubtitle = tvGofoodSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGofoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached, so
    // the caller adds getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGofoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply the root's layout params without adding
    // the root to it, and attaching is done by hand below; passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_gofood_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGofoodReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the id of the first absent view
    // in field order.
    missingId: {
      id = R.id.btnGofoodClose;
      ImageView btnGofoodClose = ViewBindings.findChildViewById(rootView, id);
      if (btnGofoodClose == null) {
        break missingId;
      }

      id = R.id.btnGofoodSubmit;
      CardView btnGofoodSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnGofoodSubmit == null) {
        break missingId;
      }

      id = R.id.llGofoodItemsContainer;
      LinearLayout llGofoodItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGofoodItemsContainer == null) {
        break missingId;
      }

      id = R.id.tvGofoodSubtitle;
      TextView tvGofoodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGofoodSubtitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise it throws a
      // ClassCastException.
      return new DialogGofoodReviewBinding((LinearLayout) rootView, btnGofoodClose, btnGofoodSubmit,
          llGofoodItemsContainer, tvGofoodSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
