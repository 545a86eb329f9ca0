/*
 * Wraps the inflated menu detail sheet: header frame, badge, emoji, name, category, rating, sold
 * count, price, description, photo, quantity stepper buttons and the add-to-cart card with its
 * label. Both inflate methods hand the new view to bind, which finds sixteen children in a fixed
 * order and stops at the first absent one. Unlike the other bindings, this one has no separate
 * field for the root; the root is reached only through getRoot.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class BottomSheetMenuDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bsBadge;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View bsBgView;

  /**
   * A CardView, not a Button, so any click handling is set on the card itself and its text sits in
   * tvBsBtnLabel.
   */
  @NonNull
  public final CardView bsBtnAddCart;

  @NonNull
  public final ImageView bsBtnMinus;

  @NonNull
  public final ImageView bsBtnPlus;

  @NonNull
  public final TextView bsCategory;

  @NonNull
  public final TextView bsDescription;

  @NonNull
  public final TextView bsEmoji;

  @NonNull
  public final FrameLayout bsHeaderBg;

  @NonNull
  public final TextView bsName;

  @NonNull
  public final TextView bsPrice;

  @NonNull
  public final TextView bsQty;

  @NonNull
  public final TextView bsRating;

  @NonNull
  public final TextView bsSold;

  @NonNull
  public final ImageView ivDetailPhoto;

  @NonNull
  public final TextView tvBsBtnLabel;

  /**
   * Private; only bind calls it, and only with every view already found, so no field is ever null.
   */
  private BottomSheetMenuDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView bsBadge,
      @NonNull View bsBgView, @NonNull CardView bsBtnAddCart, @NonNull ImageView bsBtnMinus,
      @NonNull ImageView bsBtnPlus, @NonNull TextView bsCategory, @NonNull TextView bsDescription,
      @NonNull TextView bsEmoji, @NonNull FrameLayout bsHeaderBg, @NonNull TextView bsName,
      @NonNull TextView bsPrice, @NonNull TextView bsQty, @NonNull TextView bsRating,
      @NonNull TextView bsSold, @NonNull ImageView ivDetailPhoto, @NonNull TextView tvBsBtnLabel) {
    this.rootView = rootView;
    this.bsBadge = bsBadge;
    this.bsBgView = bsBgView;
    this.bsBtnAddCart = bsBtnAddCart;
    this.bsBtnMinus = bsBtnMinus;
    this.bsBtnPlus = bsBtnPlus;
    this.bsCategory = bsCategory;
    this.bsDescription = bsDescription;
    this.bsEmoji = bsEmoji;
    this.bsHeaderBg = bsHeaderBg;
    this.bsName = bsName;
    this.bsPrice = bsPrice;
    this.bsQty = bsQty;
    this.bsRating = bsRating;
    this.bsSold = bsSold;
    this.ivDetailPhoto = ivDetailPhoto;
    this.tvBsBtnLabel = tvBsBtnLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent: the root gets no layout params from a parent and stays unattached.
   */
  @NonNull
  public static BottomSheetMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent, which
    // bind needs as its starting view.
    View root = inflater.inflate(R.layout.bottom_sheet_menu_detail, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException and
    // bind never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, bsBadge first and tvBsBtnLabel last, so if both bsQty and
   * tvBsBtnLabel are missing, the message names bsQty.
   */
  @NonNull
  public static BottomSheetMenuDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.bsBadge;
      TextView bsBadge = ViewBindings.findChildViewById(rootView, id);
      if (bsBadge == null) {
        break missingId;
      }

      id = R.id.bsBgView;
      View bsBgView = ViewBindings.findChildViewById(rootView, id);
      if (bsBgView == null) {
        break missingId;
      }

      id = R.id.bsBtnAddCart;
      // Assignment casts to CardView, so a different view class on this id raises
      // ClassCastException rather than the missing-view exception.
      CardView bsBtnAddCart = ViewBindings.findChildViewById(rootView, id);
      if (bsBtnAddCart == null) {
        break missingId;
      }

      id = R.id.bsBtnMinus;
      ImageView bsBtnMinus = ViewBindings.findChildViewById(rootView, id);
      if (bsBtnMinus == null) {
        break missingId;
      }

      id = R.id.bsBtnPlus;
      ImageView bsBtnPlus = ViewBindings.findChildViewById(rootView, id);
      if (bsBtnPlus == null) {
        break missingId;
      }

      id = R.id.bsCategory;
      TextView bsCategory = ViewBindings.findChildViewById(rootView, id);
      if (bsCategory == null) {
        break missingId;
      }

      id = R.id.bsDescription;
      TextView bsDescription = ViewBindings.findChildViewById(rootView, id);
      if (bsDescription == null) {
        break missingId;
      }

      id = R.id.bsEmoji;
      TextView bsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (bsEmoji == null) {
        break missingId;
      }

      id = R.id.bsHeaderBg;
      FrameLayout bsHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (bsHeaderBg == null) {
        break missingId;
      }

      id = R.id.bsName;
      TextView bsName = ViewBindings.findChildViewById(rootView, id);
      if (bsName == null) {
        break missingId;
      }

      id = R.id.bsPrice;
      TextView bsPrice = ViewBindings.findChildViewById(rootView, id);
      if (bsPrice == null) {
        break missingId;
      }

      id = R.id.bsQty;
      TextView bsQty = ViewBindings.findChildViewById(rootView, id);
      if (bsQty == null) {
        break missingId;
      }

      id = R.id.bsRating;
      TextView bsRating = ViewBindings.findChildViewById(rootView, id);
      if (bsRating == null) {
        break missingId;
      }

      id = R.id.bsSold;
      TextView bsSold = ViewBindings.findChildViewById(rootView, id);
      if (bsSold == null) {
        break missingId;
      }

      id = R.id.ivDetailPhoto;
      ImageView ivDetailPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPhoto == null) {
        break missingId;
      }

      id = R.id.tvBsBtnLabel;
      TextView tvBsBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBsBtnLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new BottomSheetMenuDetailBinding((LinearLayout) rootView, bsBadge, bsBgView,
          bsBtnAddCart, bsBtnMinus, bsBtnPlus, bsCategory, bsDescription, bsEmoji, bsHeaderBg,
          bsName, bsPrice, bsQty, bsRating, bsSold, ivDetailPhoto, tvBsBtnLabel);
    }
    // Names the missing view in full, such as "com.briroto.aishcateringv3:id/bsQty", instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
