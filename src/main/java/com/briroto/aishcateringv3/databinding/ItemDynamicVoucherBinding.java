/*
 * Binds the item_dynamic_voucher layout: a LinearLayout root holding one radio button and two text
 * views. inflate creates the views and bind resolves rbVoucherDynamic, tvVoucherDescDynamic and
 * tvVoucherTitleDynamic by id. Any absent child stops construction with a NullPointerException
 * naming that id, so the fields are always set on a returned instance.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ItemDynamicVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbVoucherDynamic;

  @NonNull
  public final TextView tvVoucherDescDynamic;

  @NonNull
  public final TextView tvVoucherTitleDynamic;

  private ItemDynamicVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbVoucherDynamic, @NonNull TextView tvVoucherDescDynamic,
      @NonNull TextView tvVoucherTitleDynamic) {
    this.rootView = rootView;
    this.rbVoucherDynamic = rbVoucherDynamic;
    this.tvVoucherDescDynamic = tvVoucherDescDynamic;
    this.tvVoucherTitleDynamic = tvVoucherTitleDynamic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes layout params only. The optional
    // addView below attaches, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dynamic_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Storing each id before its lookup lets a break leave id on the first missing view. For
    // example, a layout lacking only tvVoucherTitleDynamic reports that id.
    missingId: {
      id = R.id.rbVoucherDynamic;
      // findChildViewById is generic, so a view with this id that is not a RadioButton fails with
      // ClassCastException at this assignment rather than returning null.
      RadioButton rbVoucherDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rbVoucherDynamic == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescDynamic;
      TextView tvVoucherDescDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDescDynamic == null) {
        break missingId;
      }

      id = R.id.tvVoucherTitleDynamic;
      TextView tvVoucherTitleDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitleDynamic == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the inflated root has a
      // different type.
      return new ItemDynamicVoucherBinding((LinearLayout) rootView, rbVoucherDynamic,
          tvVoucherDescDynamic, tvVoucherTitleDynamic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
