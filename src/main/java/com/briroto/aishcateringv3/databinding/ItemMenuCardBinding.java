/*
 * Binds the item_menu_card layout, exposing thirteen typed child views under its root. The
 * children are an add button frame, a photo, a background view, text views for badge, category,
 * description, emoji, name, price, rating, sold count and out-of-stock label, and an overlay view.
 * inflate creates the tree and always routes through bind. bind resolves every child by id in a
 * fixed order and throws on the first one it cannot find, so a returned binding always has all
 * fields set. menuCardBg and vOutStockOverlay are typed as plain View, so any view type with those
 * ids satisfies the lookup.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

/**
 * Binds item_menu_card. Its root is a CardView, so getRoot returns CardView.
 */
public final class ItemMenuCardBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as FrameLayout, so a view with this id of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final ImageView ivMenuPhoto;

  /**
   * Plain View type means bind accepts any widget carrying this id.
   */
  @NonNull
  public final View menuCardBg;

  @NonNull
  public final TextView tvMenuBadge;

  @NonNull
  public final TextView tvMenuCategory;

  @NonNull
  public final TextView tvMenuDesc;

  @NonNull
  public final TextView tvMenuEmoji;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuPrice;

  @NonNull
  public final TextView tvMenuRating;

  @NonNull
  public final TextView tvMenuSold;

  @NonNull
  public final TextView tvOutStock;

  /**
   * Like menuCardBg, typed as View, so the lookup accepts any widget class for this id.
   */
  @NonNull
  public final View vOutStockOverlay;

  private ItemMenuCardBinding(@NonNull CardView rootView, @NonNull FrameLayout btnAdd,
      @NonNull ImageView ivMenuPhoto, @NonNull View menuCardBg, @NonNull TextView tvMenuBadge,
      @NonNull TextView tvMenuCategory, @NonNull TextView tvMenuDesc, @NonNull TextView tvMenuEmoji,
      @NonNull TextView tvMenuName, @NonNull TextView tvMenuPrice, @NonNull TextView tvMenuRating,
      @NonNull TextView tvMenuSold, @NonNull TextView tvOutStock, @NonNull View vOutStockOverlay) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivMenuPhoto = ivMenuPhoto;
    this.menuCardBg = menuCardBg;
    this.tvMenuBadge = tvMenuBadge;
    this.tvMenuCategory = tvMenuCategory;
    this.tvMenuDesc = tvMenuDesc;
    this.tvMenuEmoji = tvMenuEmoji;
    this.tvMenuName = tvMenuName;
    this.tvMenuPrice = tvMenuPrice;
    this.tvMenuRating = tvMenuRating;
    this.tvMenuSold = tvMenuSold;
    this.tvOutStock = tvOutStock;
    this.vOutStockOverlay = vOutStockOverlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the card root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. The parent only supplies layout
    // params, and the addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the thirteen lookups, so a break leaves it on the first
    // absent view in this order. For example, a layout with every view except tvMenuPrice and
    // vOutStockOverlay reports tvMenuPrice.
    missingId: {
      id = R.id.btnAdd;
      // The generic lookup infers FrameLayout from this assignment, so a non-null view of a
      // different class throws ClassCastException instead of breaking to the missing-id path.
      FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivMenuPhoto;
      ImageView ivMenuPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPhoto == null) {
        break missingId;
      }

      id = R.id.menuCardBg;
      // Assigned to View, so this lookup fails only when no view with the id exists, never on a
      // type mismatch.
      View menuCardBg = ViewBindings.findChildViewById(rootView, id);
      if (menuCardBg == null) {
        break missingId;
      }

      id = R.id.tvMenuBadge;
      TextView tvMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBadge == null) {
        break missingId;
      }

      id = R.id.tvMenuCategory;
      TextView tvMenuCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCategory == null) {
        break missingId;
      }

      id = R.id.tvMenuDesc;
      TextView tvMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc == null) {
        break missingId;
      }

      id = R.id.tvMenuEmoji;
      TextView tvMenuEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuEmoji == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuPrice;
      TextView tvMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuPrice == null) {
        break missingId;
      }

      id = R.id.tvMenuRating;
      TextView tvMenuRating = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuRating == null) {
        break missingId;
      }

      id = R.id.tvMenuSold;
      TextView tvMenuSold = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSold == null) {
        break missingId;
      }

      id = R.id.tvOutStock;
      TextView tvOutStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutStock == null) {
        break missingId;
      }

      id = R.id.vOutStockOverlay;
      View vOutStockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOutStockOverlay == null) {
        break missingId;
      }

      // The root is cast to CardView here, so binding a tree whose root is another view type
      // throws ClassCastException.
      return new ItemMenuCardBinding((CardView) rootView, btnAdd, ivMenuPhoto, menuCardBg,
          tvMenuBadge, tvMenuCategory, tvMenuDesc, tvMenuEmoji, tvMenuName, tvMenuPrice,
          tvMenuRating, tvMenuSold, tvOutStock, vOutStockOverlay);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
