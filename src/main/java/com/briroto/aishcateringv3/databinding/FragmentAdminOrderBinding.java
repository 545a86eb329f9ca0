/*
 * Builds typed references to the views of the admin order layout, whose root is a LinearLayout.
 * inflate creates the tree from the fragment_admin_order layout. bind then fetches seven required
 * views, among them a material TabLayout and a RecyclerView, before calling the private
 * constructor. A missing id ends bind with a NullPointerException naming it.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAdminOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final TabLayout orderTabs;

  @NonNull
  public final RecyclerView rvAdminOrders;

  @NonNull
  public final TextView tvOrderTotalBadge;

  @NonNull
  public final TextView tvStatDikirim;

  @NonNull
  public final TextView tvStatPending;

  @NonNull
  public final TextView tvStatSelesai;

  /**
   * Reached only from bind with views already checked non-null; its parameter order must match the
   * argument order in bind.
   */
  private FragmentAdminOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyState, @NonNull TabLayout orderTabs,
      @NonNull RecyclerView rvAdminOrders, @NonNull TextView tvOrderTotalBadge,
      @NonNull TextView tvStatDikirim, @NonNull TextView tvStatPending,
      @NonNull TextView tvStatSelesai) {
    this.rootView = rootView;
    this.llEmptyState = llEmptyState;
    this.orderTabs = orderTabs;
    this.rvAdminOrders = rvAdminOrders;
    this.tvOrderTotalBadge = tvOrderTotalBadge;
    this.tvStatDikirim = tvStatDikirim;
    this.tvStatPending = tvStatPending;
    this.tvStatSelesai = tvStatSelesai;
  }

  /**
   * Narrows getRoot to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the layout root, not parent, comes back. A true
    // attachToParent with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_admin_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminOrderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search. If tvStatDikirim is missing, four searches succeed, the fifth
    // breaks with id still set to it, and the remaining two are skipped.
    missingId: {
      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.orderTabs;
      TabLayout orderTabs = ViewBindings.findChildViewById(rootView, id);
      if (orderTabs == null) {
        break missingId;
      }

      id = R.id.rvAdminOrders;
      RecyclerView rvAdminOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvAdminOrders == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalBadge;
      TextView tvOrderTotalBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalBadge == null) {
        break missingId;
      }

      id = R.id.tvStatDikirim;
      TextView tvStatDikirim = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDikirim == null) {
        break missingId;
      }

      id = R.id.tvStatPending;
      TextView tvStatPending = ViewBindings.findChildViewById(rootView, id);
      if (tvStatPending == null) {
        break missingId;
      }

      id = R.id.tvStatSelesai;
      TextView tvStatSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSelesai == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentAdminOrderBinding((LinearLayout) rootView, llEmptyState, orderTabs,
          rvAdminOrders, tvOrderTotalBadge, tvStatDikirim, tvStatPending, tvStatSelesai);
    }
    // Only reached via a break; the resource name of the last id set is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
