/*
 * Binds a seven-view dialog layout under a LinearLayout root: three cards, a layout section, and
 * three text views for amount, description and order id. The inflate overloads create the tree,
 * optionally attach it, then delegate to bind. bind checks the children one at a time and throws
 * on the first absent id, so a returned binding always has all seven fields set.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogMidtransSnapBinding implements ViewBinding {
  /**
   * Set once from the view given to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSimulateMidtransSuccess;

  @NonNull
  public final CardView cvMidtransQris;

  @NonNull
  public final CardView cvMidtransVa;

  @NonNull
  public final LinearLayout llQrisSimulation;

  @NonNull
  public final TextView tvMidtransAmount;

  @NonNull
  public final TextView tvMidtransDescription;

  @NonNull
  public final TextView tvMidtransOrderId;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * found.
   */
  private DialogMidtransSnapBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnSimulateMidtransSuccess, @NonNull CardView cvMidtransQris,
      @NonNull CardView cvMidtransVa, @NonNull LinearLayout llQrisSimulation,
      @NonNull TextView tvMidtransAmount, @NonNull TextView tvMidtransDescription,
      @NonNull TextView tvMidtransOrderId) {
    this.rootView = rootView;
    this.btnSimulateMidtransSuccess = btnSimulateMidtransSuccess;
    this.cvMidtransQris = cvMidtransQris;
    this.cvMidtransVa = cvMidtransVa;
    this.llQrisSimulation = llQrisSimulation;
    this.tvMidtransAmount = tvMidtransAmount;
    this.tvMidtransDescription = tvMidtransDescription;
    this.tvMidtransOrderId = tvMidtransOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMidtransSnapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMidtransSnapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while the root still takes layout params from
    // parent when one is given; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_midtrans_snap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMidtransSnapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each assigns id first. For example, with cvMidtransVa absent,
    // the two cards before it resolve, the break leaves id as R.id.cvMidtransVa and the last four
    // views are not searched.
    missingId: {
      id = R.id.btnSimulateMidtransSuccess;
      CardView btnSimulateMidtransSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulateMidtransSuccess == null) {
        break missingId;
      }

      id = R.id.cvMidtransQris;
      CardView cvMidtransQris = ViewBindings.findChildViewById(rootView, id);
      if (cvMidtransQris == null) {
        break missingId;
      }

      id = R.id.cvMidtransVa;
      CardView cvMidtransVa = ViewBindings.findChildViewById(rootView, id);
      if (cvMidtransVa == null) {
        break missingId;
      }

      id = R.id.llQrisSimulation;
      LinearLayout llQrisSimulation = ViewBindings.findChildViewById(rootView, id);
      if (llQrisSimulation == null) {
        break missingId;
      }

      id = R.id.tvMidtransAmount;
      TextView tvMidtransAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMidtransAmount == null) {
        break missingId;
      }

      id = R.id.tvMidtransDescription;
      TextView tvMidtransDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMidtransDescription == null) {
        break missingId;
      }

      id = R.id.tvMidtransOrderId;
      TextView tvMidtransOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvMidtransOrderId == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded, and the cast fails with a
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogMidtransSnapBinding((LinearLayout) rootView, btnSimulateMidtransSuccess,
          cvMidtransQris, cvMidtransVa, llQrisSimulation, tvMidtransAmount, tvMidtransDescription,
          tvMidtransOrderId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
