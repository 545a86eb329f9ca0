/*
 * Wraps the inflated voucher layout, giving typed access to the back card, three copy buttons, the
 * voucher input button and the content card. Both inflate methods end in bind, which checks each
 * child in turn and builds the binding only if all six are present. The root RelativeLayout is
 * stored both as rootView and as voucherRoot.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnBackVoucher;

  @NonNull
  public final TextView btnCopy1;

  @NonNull
  public final TextView btnCopy2;

  @NonNull
  public final TextView btnCopy3;

  @NonNull
  public final TextView btnInputVoucher;

  @NonNull
  public final CardView cvVoucherContent;

  /**
   * Holds the root view itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout voucherRoot;

  private ActivityVoucherBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnBackVoucher,
      @NonNull TextView btnCopy1, @NonNull TextView btnCopy2, @NonNull TextView btnCopy3,
      @NonNull TextView btnInputVoucher, @NonNull CardView cvVoucherContent,
      @NonNull RelativeLayout voucherRoot) {
    this.rootView = rootView;
    this.btnBackVoucher = btnBackVoucher;
    this.btnCopy1 = btnCopy1;
    this.btnCopy2 = btnCopy2;
    this.btnCopy3 = btnCopy3;
    this.btnInputVoucher = btnInputVoucher;
    this.cvVoucherContent = cvVoucherContent;
    this.voucherRoot = voucherRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout's root; a true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With btnCopy2 and btnInputVoucher both absent, the lookups stop at btnCopy2 and only that name
   * reaches the message.
   */
  @NonNull
  public static ActivityVoucherBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnBackVoucher;
      // Assignment casts the found view, so the id must belong to a CardView or a subclass, or a
      // ClassCastException is thrown.
      CardView btnBackVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnBackVoucher == null) {
        break missingId;
      }

      id = R.id.btnCopy1;
      TextView btnCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy1 == null) {
        break missingId;
      }

      id = R.id.btnCopy2;
      TextView btnCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy2 == null) {
        break missingId;
      }

      id = R.id.btnCopy3;
      TextView btnCopy3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy3 == null) {
        break missingId;
      }

      id = R.id.btnInputVoucher;
      TextView btnInputVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnInputVoucher == null) {
        break missingId;
      }

      id = R.id.cvVoucherContent;
      CardView cvVoucherContent = ViewBindings.findChildViewById(rootView, id);
      if (cvVoucherContent == null) {
        break missingId;
      }

      // All six lookups come first, so a root that is not a RelativeLayout is reported by
      // ClassCastException only when every child exists.
      RelativeLayout voucherRoot = (RelativeLayout) rootView;

      return new ActivityVoucherBinding((RelativeLayout) rootView, btnBackVoucher, btnCopy1,
          btnCopy2, btnCopy3, btnInputVoucher, cvVoucherContent, voucherRoot);
    }
    // Resolves the integer id into its full resource name, such as
    // "com.briroto.aishcateringv3:id/btnCopy2", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
