/*
 * Binds the item_cart_shopee layout, which has a CardView root, to eight typed child views. These
 * are two ImageViews, two LinearLayouts and four TextViews, including tvQuantity. The inflate
 * overloads inflate the layout and call bind on the result. bind looks up each view by ID in field
 * order and returns an instance only if every lookup succeeds; otherwise it throws, naming the
 * first missing ID.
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

public final class ItemCartShopeeBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as CardView; the public child fields below are set once, in
   * the constructor.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final LinearLayout btnMinus;

  @NonNull
  public final LinearLayout btnPlus;

  @NonNull
  public final ImageView ivCartPhoto;

  @NonNull
  public final TextView tvCartEmoji;

  @NonNull
  public final TextView tvCartName;

  @NonNull
  public final TextView tvCartPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Only bind calls this, after confirming each argument is non-null, so every field it assigns is
   * usable without checks.
   */
  private ItemCartShopeeBinding(@NonNull CardView rootView, @NonNull ImageView btnDelete,
      @NonNull LinearLayout btnMinus, @NonNull LinearLayout btnPlus, @NonNull ImageView ivCartPhoto,
      @NonNull TextView tvCartEmoji, @NonNull TextView tvCartName, @NonNull TextView tvCartPrice,
      @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.ivCartPhoto = ivCartPhoto;
    this.tvCartEmoji = tvCartEmoji;
    this.tvCartName = tvCartName;
    this.tvCartPrice = tvCartPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartShopeeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without parent-generated layout params, so its XML
    // layout_ width and height are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartShopeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params suited to that container, while false
    // defers attachment to the addView call below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_shopee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartShopeeBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one failure exit. The first null breaks out with id naming that
    // view, and lookups after it are not performed.
    missingId: {
      id = R.id.btnDelete;
      // The generic lookup is cast to ImageView at this assignment; a view with this ID of another
      // class throws a ClassCastException here.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      LinearLayout btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      LinearLayout btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.ivCartPhoto;
      ImageView ivCartPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCartPhoto == null) {
        break missingId;
      }

      id = R.id.tvCartEmoji;
      TextView tvCartEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvCartEmoji == null) {
        break missingId;
      }

      id = R.id.tvCartName;
      TextView tvCartName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartName == null) {
        break missingId;
      }

      id = R.id.tvCartPrice;
      TextView tvCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartPrice == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The layout root has to be a CardView for this cast to succeed.
      return new ItemCartShopeeBinding((CardView) rootView, btnDelete, btnMinus, btnPlus,
          ivCartPhoto, tvCartEmoji, tvCartName, tvCartPrice, tvQuantity);
    }
    // For example, a layout lacking tvQuantity fails with "Missing required view with ID:
    // com.briroto.aishcateringv3:id/tvQuantity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
