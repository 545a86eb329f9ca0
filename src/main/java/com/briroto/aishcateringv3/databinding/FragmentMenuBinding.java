/*
 * Holds typed references to the views of the fragment_menu layout, whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind, and bind can also be called directly on an
 * existing tree. bind looks up every required child ID in a fixed order and builds the binding
 * only when all are found; otherwise it throws, naming the first missing ID. Unlike a layout whose
 * root has an ID, the root here is kept only in the private field returned by getRoot().
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot(), which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout, not a Button, so click handling for it goes on the container.
   */
  @NonNull
  public final FrameLayout btnHeaderCart;

  @NonNull
  public final CardView btnViewCart;

  @NonNull
  public final CardView cartBar;

  /**
   * The chip fields are plain TextViews, so any selected state or styling is set through TextView
   * methods.
   */
  @NonNull
  public final TextView chipAll;

  @NonNull
  public final TextView chipAqiqah;

  @NonNull
  public final TextView chipMinuman;

  @NonNull
  public final TextView chipNasiBox;

  @NonNull
  public final TextView chipPaket;

  @NonNull
  public final TextView chipPrasmanan;

  @NonNull
  public final TextView chipSnack;

  @NonNull
  public final TextView chipTumpeng;

  @NonNull
  public final EditText etMenuSearch;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final LinearLayout llHeaderPopuler;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView rvPopuler;

  /**
   * Two separate badge views exist, this one and tvHeaderCartBadge, bound from different IDs;
   * setting text on one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvCartBadge;

  @NonNull
  public final TextView tvCartItemCount;

  @NonNull
  public final TextView tvCartTotal;

  @NonNull
  public final TextView tvHeaderCartBadge;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvTogglePopuler;

  /**
   * Private so instances come only from bind, after every argument has been found.
   */
  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnHeaderCart,
      @NonNull CardView btnViewCart, @NonNull CardView cartBar, @NonNull TextView chipAll,
      @NonNull TextView chipAqiqah, @NonNull TextView chipMinuman, @NonNull TextView chipNasiBox,
      @NonNull TextView chipPaket, @NonNull TextView chipPrasmanan, @NonNull TextView chipSnack,
      @NonNull TextView chipTumpeng, @NonNull EditText etMenuSearch,
      @NonNull LinearLayout llEmptyState, @NonNull LinearLayout llHeaderPopuler,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView rvPopuler, @NonNull TextView tvCartBadge,
      @NonNull TextView tvCartItemCount, @NonNull TextView tvCartTotal,
      @NonNull TextView tvHeaderCartBadge, @NonNull TextView tvMenuTitle,
      @NonNull TextView tvTogglePopuler) {
    this.rootView = rootView;
    this.btnHeaderCart = btnHeaderCart;
    this.btnViewCart = btnViewCart;
    this.cartBar = cartBar;
    this.chipAll = chipAll;
    this.chipAqiqah = chipAqiqah;
    this.chipMinuman = chipMinuman;
    this.chipNasiBox = chipNasiBox;
    this.chipPaket = chipPaket;
    this.chipPrasmanan = chipPrasmanan;
    this.chipSnack = chipSnack;
    this.chipTumpeng = chipTumpeng;
    this.etMenuSearch = etMenuSearch;
    this.llEmptyState = llEmptyState;
    this.llHeaderPopuler = llHeaderPopuler;
    this.rvMenu = rvMenu;
    this.rvPopuler = rvPopuler;
    this.tvCartBadge = tvCartBadge;
    this.tvCartItemCount = tvCartItemCount;
    this.tvCartTotal = tvCartTotal;
    this.tvHeaderCartBadge = tvHeaderCartBadge;
    this.tvMenuTitle = tvMenuTitle;
    this.tvTogglePopuler = tvTogglePopuler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. When
    // attachToParent is true the view is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with root already in parent.
    return bind(root);
  }

  /**
   * Each ID is searched among rootView's descendants, and every found view is held only in a local
   * until all lookups succeed.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out of this block with id left at the ID just tried, so the throw
    // below reports the first missing view in this order. Example: if chipPaket is absent, the
    // chips before it are found and id is R.id.chipPaket at the break.
    missingId: {
      id = R.id.btnHeaderCart;
      FrameLayout btnHeaderCart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderCart == null) {
        break missingId;
      }

      id = R.id.btnViewCart;
      CardView btnViewCart = ViewBindings.findChildViewById(rootView, id);
      if (btnViewCart == null) {
        break missingId;
      }

      id = R.id.cartBar;
      CardView cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }

      id = R.id.chipAll;
      TextView chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipAqiqah;
      TextView chipAqiqah = ViewBindings.findChildViewById(rootView, id);
      if (chipAqiqah == null) {
        break missingId;
      }

      id = R.id.chipMinuman;
      TextView chipMinuman = ViewBindings.findChildViewById(rootView, id);
      if (chipMinuman == null) {
        break missingId;
      }

      id = R.id.chipNasiBox;
      TextView chipNasiBox = ViewBindings.findChildViewById(rootView, id);
      if (chipNasiBox == null) {
        break missingId;
      }

      id = R.id.chipPaket;
      TextView chipPaket = ViewBindings.findChildViewById(rootView, id);
      if (chipPaket == null) {
        break missingId;
      }

      id = R.id.chipPrasmanan;
      TextView chipPrasmanan = ViewBindings.findChildViewById(rootView, id);
      if (chipPrasmanan == null) {
        break missingId;
      }

      id = R.id.chipSnack;
      TextView chipSnack = ViewBindings.findChildViewById(rootView, id);
      if (chipSnack == null) {
        break missingId;
      }

      id = R.id.chipTumpeng;
      TextView chipTumpeng = ViewBindings.findChildViewById(rootView, id);
      if (chipTumpeng == null) {
        break missingId;
      }

      id = R.id.etMenuSearch;
      EditText etMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMenuSearch == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.llHeaderPopuler;
      LinearLayout llHeaderPopuler = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderPopuler == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.rvPopuler;
      RecyclerView rvPopuler = ViewBindings.findChildViewById(rootView, id);
      if (rvPopuler == null) {
        break missingId;
      }

      id = R.id.tvCartBadge;
      TextView tvCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCartBadge == null) {
        break missingId;
      }

      id = R.id.tvCartItemCount;
      TextView tvCartItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemCount == null) {
        break missingId;
      }

      id = R.id.tvCartTotal;
      TextView tvCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCartTotal == null) {
        break missingId;
      }

      id = R.id.tvHeaderCartBadge;
      TextView tvHeaderCartBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCartBadge == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvTogglePopuler;
      TextView tvTogglePopuler = ViewBindings.findChildViewById(rootView, id);
      if (tvTogglePopuler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after every lookup has passed.
      return new FragmentMenuBinding((LinearLayout) rootView, btnHeaderCart, btnViewCart, cartBar,
          chipAll, chipAqiqah, chipMinuman, chipNasiBox, chipPaket, chipPrasmanan, chipSnack,
          chipTumpeng, etMenuSearch, llEmptyState, llHeaderPopuler, rvMenu, rvPopuler, tvCartBadge,
          tvCartItemCount, tvCartTotal, tvHeaderCartBadge, tvMenuTitle, tvTogglePopuler);
    }
    // Only reachable through a break, so id always holds a failed lookup. The message uses the
    // full resource name, e.g. "com.briroto.aishcateringv3:id/rvMenu".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result: a caller receives either a
    // binding with every field set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
