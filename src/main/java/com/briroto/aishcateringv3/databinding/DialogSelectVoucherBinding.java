/*
 * Builds typed references to the views of the voucher-selection dialog layout. Both inflate
 * overloads create the view tree and pass its root to bind. bind finds six required views by id
 * and only then calls the private constructor, so every public field of a returned binding is
 * non-null. When any required view is absent, bind throws a NullPointerException naming that id
 * rather than returning a partial binding.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogSelectVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectVoucher;

  @NonNull
  public final LinearLayout llVoucher10k;

  @NonNull
  public final LinearLayout llVoucher20k;

  @NonNull
  public final RadioButton rbVoucher10k;

  @NonNull
  public final RadioButton rbVoucher20k;

  @NonNull
  public final RadioGroup rgVouchers;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private DialogSelectVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectVoucher, @NonNull LinearLayout llVoucher10k,
      @NonNull LinearLayout llVoucher20k, @NonNull RadioButton rbVoucher10k,
      @NonNull RadioButton rbVoucher20k, @NonNull RadioGroup rgVouchers) {
    this.rootView = rootView;
    this.btnSelectVoucher = btnSelectVoucher;
    this.llVoucher10k = llVoucher10k;
    this.llVoucher20k = llVoucher20k;
    this.rbVoucher10k = rbVoucher10k;
    this.rbVoucher20k = rbVoucher20k;
    this.rgVouchers = rgVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would make inflate return
    // parent, and bind needs the layout's own root. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVoucherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view in this
    // order. If only llVoucher20k is absent, two lookups succeed, the third breaks and the rest
    // never run.
    missingId: {
      id = R.id.btnSelectVoucher;
      Button btnSelectVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVoucher == null) {
        break missingId;
      }

      id = R.id.llVoucher10k;
      LinearLayout llVoucher10k = ViewBindings.findChildViewById(rootView, id);
      if (llVoucher10k == null) {
        break missingId;
      }

      id = R.id.llVoucher20k;
      LinearLayout llVoucher20k = ViewBindings.findChildViewById(rootView, id);
      if (llVoucher20k == null) {
        break missingId;
      }

      id = R.id.rbVoucher10k;
      RadioButton rbVoucher10k = ViewBindings.findChildViewById(rootView, id);
      if (rbVoucher10k == null) {
        break missingId;
      }

      id = R.id.rbVoucher20k;
      RadioButton rbVoucher20k = ViewBindings.findChildViewById(rootView, id);
      if (rbVoucher20k == null) {
        break missingId;
      }

      id = R.id.rgVouchers;
      RadioGroup rgVouchers = ViewBindings.findChildViewById(rootView, id);
      if (rgVouchers == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new DialogSelectVoucherBinding((LinearLayout) rootView, btnSelectVoucher, llVoucher10k,
          llVoucher20k, rbVoucher10k, rbVoucher20k, rgVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
