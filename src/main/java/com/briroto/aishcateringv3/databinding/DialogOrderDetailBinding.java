/*
 * Binds a dialog layout whose LinearLayout root holds a close Button, a LinearLayout for item
 * rows, and six text views for address, id and date, status, subtotal, title and total. Callers
 * inflate through either overload or call bind on an existing tree. bind validates all eight
 * children before the constructor runs, so every public field is non-null. The fields are final
 * and the binding holds no other state.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogOrderDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast bind performs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDetailClose;

  @NonNull
  public final LinearLayout llDetailItems;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvDetailIdDate;

  @NonNull
  public final TextView tvDetailStatus;

  @NonNull
  public final TextView tvDetailSubtotal;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvDetailTotal;

  /**
   * Only bind calls this, after confirming that all eight views exist.
   */
  private DialogOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDetailClose,
      @NonNull LinearLayout llDetailItems, @NonNull TextView tvDetailAddress,
      @NonNull TextView tvDetailIdDate, @NonNull TextView tvDetailStatus,
      @NonNull TextView tvDetailSubtotal, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvDetailTotal) {
    this.rootView = rootView;
    this.btnDetailClose = btnDetailClose;
    this.llDetailItems = llDetailItems;
    this.tvDetailAddress = tvDetailAddress;
    this.tvDetailIdDate = tvDetailIdDate;
    this.tvDetailStatus = tvDetailStatus;
    this.tvDetailSubtotal = tvDetailSubtotal;
    this.tvDetailTitle = tvDetailTitle;
    this.tvDetailTotal = tvDetailTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not turned into
    // layout params, and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching is decided by attachToParent below, and
    // when that flag is true parent must not be null.
    View root = inflater.inflate(R.layout.dialog_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id, searches the descendants of rootView and breaks on null, so the first
    // absent view in this order decides the id in the exception. For example, a layout lacking
    // both tvDetailStatus and tvDetailTotal reports only tvDetailStatus.
    missingId: {
      id = R.id.btnDetailClose;
      Button btnDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailClose == null) {
        break missingId;
      }

      id = R.id.llDetailItems;
      LinearLayout llDetailItems = ViewBindings.findChildViewById(rootView, id);
      if (llDetailItems == null) {
        break missingId;
      }

      id = R.id.tvDetailAddress;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvDetailIdDate;
      TextView tvDetailIdDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIdDate == null) {
        break missingId;
      }

      id = R.id.tvDetailStatus;
      TextView tvDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStatus == null) {
        break missingId;
      }

      id = R.id.tvDetailSubtotal;
      TextView tvDetailSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSubtotal == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailTotal;
      TextView tvDetailTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTotal == null) {
        break missingId;
      }

      // All eight lookups succeeded, and a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogOrderDetailBinding((LinearLayout) rootView, btnDetailClose, llDetailItems,
          tvDetailAddress, tvDetailIdDate, tvDetailStatus, tvDetailSubtotal, tvDetailTitle,
          tvDetailTotal);
    }
    // Runs only after a break, turning the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
