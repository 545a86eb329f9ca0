/*
 * Builds typed references to the views of the admin menu layout, whose root is a
 * CoordinatorLayout. inflate creates the tree from the fragment_admin_menu layout and passes its
 * root to bind. bind looks up nine required views in a fixed order and creates the binding only
 * when all are present. The first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FragmentAdminMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etMenuSearch;

  /**
   * Typed as the material ExtendedFloatingActionButton, so the view with this id in the layout
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAddMenu;

  @NonNull
  public final FrameLayout headerBg;

  @NonNull
  public final HorizontalScrollView hsvFilter;

  @NonNull
  public final LinearLayout llFilterChips;

  @NonNull
  public final RecyclerView rvAdminMenu;

  @NonNull
  public final TextView tvAdminMenuSubtitle;

  @NonNull
  public final TextView tvAdminMenuTitle;

  @NonNull
  public final TextView tvMenuCount;

  /**
   * Only bind calls this, after all nine searches returned a view, which is why the fields can be
   * declared non-null.
   */
  private FragmentAdminMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etMenuSearch, @NonNull ExtendedFloatingActionButton fabAddMenu,
      @NonNull FrameLayout headerBg, @NonNull HorizontalScrollView hsvFilter,
      @NonNull LinearLayout llFilterChips, @NonNull RecyclerView rvAdminMenu,
      @NonNull TextView tvAdminMenuSubtitle, @NonNull TextView tvAdminMenuTitle,
      @NonNull TextView tvMenuCount) {
    this.rootView = rootView;
    this.etMenuSearch = etMenuSearch;
    this.fabAddMenu = fabAddMenu;
    this.headerBg = headerBg;
    this.hsvFilter = hsvFilter;
    this.llFilterChips = llFilterChips;
    this.rvAdminMenu = rvAdminMenu;
    this.tvAdminMenuSubtitle = tvAdminMenuSubtitle;
    this.tvAdminMenuTitle = tvAdminMenuTitle;
    this.tvMenuCount = tvMenuCount;
  }

  /**
   * Returns the root as CoordinatorLayout rather than View, so callers can use it as that layout
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. With true, inflate
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_admin_menu, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id at the view that was missing. For
    // example, with hsvFilter absent, three searches succeed, the fourth breaks and the last five
    // are skipped.
    missingId: {
      id = R.id.etMenuSearch;
      EditText etMenuSearch = ViewBindings.findChildViewById(rootView, id);
      if (etMenuSearch == null) {
        break missingId;
      }

      id = R.id.fabAddMenu;
      ExtendedFloatingActionButton fabAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.headerBg;
      FrameLayout headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.hsvFilter;
      HorizontalScrollView hsvFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsvFilter == null) {
        break missingId;
      }

      id = R.id.llFilterChips;
      LinearLayout llFilterChips = ViewBindings.findChildViewById(rootView, id);
      if (llFilterChips == null) {
        break missingId;
      }

      id = R.id.rvAdminMenu;
      RecyclerView rvAdminMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminMenu == null) {
        break missingId;
      }

      id = R.id.tvAdminMenuSubtitle;
      TextView tvAdminMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAdminMenuTitle;
      TextView tvAdminMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuCount;
      TextView tvMenuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCount == null) {
        break missingId;
      }

      // This cast fails if the layout's root is not a CoordinatorLayout.
      return new FragmentAdminMenuBinding((CoordinatorLayout) rootView, etMenuSearch, fabAddMenu,
          headerBg, hsvFilter, llFilterChips, rvAdminMenu, tvAdminMenuSubtitle, tvAdminMenuTitle,
          tvMenuCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
