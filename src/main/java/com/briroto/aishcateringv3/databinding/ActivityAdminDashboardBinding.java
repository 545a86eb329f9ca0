/*
 * Binds the admin dashboard layout: a LinearLayout root holding a BottomNavigationView and a
 * FrameLayout container. inflate builds the tree from R.layout.activity_admin_dashboard and passes
 * it to bind. bind returns the binding only when both children are present, and throws naming the
 * first one it cannot find. The root is held as adminDashboard and returned by getRoot.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityAdminDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView adminBottomNav;

  @NonNull
  public final LinearLayout adminDashboard;

  /**
   * A FrameLayout container; its contents are set by code that places other views into it.
   */
  @NonNull
  public final FrameLayout adminFragmentContainer;

  /**
   * Private, so instances come only from bind, with every field non-null.
   */
  private ActivityAdminDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView adminBottomNav, @NonNull LinearLayout adminDashboard,
      @NonNull FrameLayout adminFragmentContainer) {
    this.rootView = rootView;
    this.adminBottomNav = adminBottomNav;
    this.adminDashboard = adminDashboard;
    this.adminFragmentContainer = adminFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; with attachToParent true, the addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id set to that view, skipping the return.
    missingId: {
      id = R.id.adminBottomNav;
      BottomNavigationView adminBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (adminBottomNav == null) {
        break missingId;
      }

      // The cast comes after the bottom-nav lookup, so if that view is missing the missing-id
      // exception is thrown before this cast runs.
      LinearLayout adminDashboard = (LinearLayout) rootView;

      id = R.id.adminFragmentContainer;
      FrameLayout adminFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminFragmentContainer == null) {
        break missingId;
      }

      // The same LinearLayout fills both rootView and adminDashboard.
      return new ActivityAdminDashboardBinding((LinearLayout) rootView, adminBottomNav,
          adminDashboard, adminFragmentContainer);
    }
    // id still holds the failed lookup. For example, a missing adminFragmentContainer gives
    // "Missing required view with ID: com.briroto.aishcateringv3:id/adminFragmentContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
