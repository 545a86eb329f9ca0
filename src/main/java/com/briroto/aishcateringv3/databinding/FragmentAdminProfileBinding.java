/*
 * Gives typed access to the views of the fragment_admin_profile layout, so callers can use them
 * without looking each one up. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind directly on a view that is already
 * inflated. bind looks up fifteen required child views by ID in a fixed order. It then either
 * builds the binding from all of them or throws at the first view it cannot find. The object holds
 * nothing but these final view references.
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

public final class FragmentAdminProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout only after every child lookup succeeds, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. bind calls the constructor
   * only after every lookup has returned a view, so no field is null on a binding it builds.
   */
  @NonNull
  public final LinearLayout adminMenuKelola;

  @NonNull
  public final LinearLayout adminMenuLaporan;

  @NonNull
  public final LinearLayout adminMenuPesanan;

  @NonNull
  public final LinearLayout btnAdminChangePassword;

  @NonNull
  public final LinearLayout btnAdminEditProfile;

  @NonNull
  public final CardView btnAdminLogout;

  @NonNull
  public final LinearLayout btnSupportAdmin;

  @NonNull
  public final ImageView ivAdminAvatar;

  @NonNull
  public final TextView tvAdminEmail;

  @NonNull
  public final TextView tvAdminEmailInfo;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvPendingBadge;

  @NonNull
  public final TextView tvStatMenus;

  @NonNull
  public final TextView tvStatOrders;

  @NonNull
  public final TextView tvStatRevenue;

  /**
   * Private so that instances come only from bind, which supplies all sixteen views non-null.
   */
  private FragmentAdminProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adminMenuKelola, @NonNull LinearLayout adminMenuLaporan,
      @NonNull LinearLayout adminMenuPesanan, @NonNull LinearLayout btnAdminChangePassword,
      @NonNull LinearLayout btnAdminEditProfile, @NonNull CardView btnAdminLogout,
      @NonNull LinearLayout btnSupportAdmin, @NonNull ImageView ivAdminAvatar,
      @NonNull TextView tvAdminEmail, @NonNull TextView tvAdminEmailInfo,
      @NonNull TextView tvAdminName, @NonNull TextView tvPendingBadge, @NonNull TextView tvStatMenus,
      @NonNull TextView tvStatOrders, @NonNull TextView tvStatRevenue) {
    this.rootView = rootView;
    this.adminMenuKelola = adminMenuKelola;
    this.adminMenuLaporan = adminMenuLaporan;
    this.adminMenuPesanan = adminMenuPesanan;
    this.btnAdminChangePassword = btnAdminChangePassword;
    this.btnAdminEditProfile = btnAdminEditProfile;
    this.btnAdminLogout = btnAdminLogout;
    this.btnSupportAdmin = btnSupportAdmin;
    this.ivAdminAvatar = ivAdminAvatar;
    this.tvAdminEmail = tvAdminEmail;
    this.tvAdminEmailInfo = tvAdminEmailInfo;
    this.tvAdminName = tvAdminName;
    this.tvPendingBadge = tvPendingBadge;
    this.tvStatMenus = tvStatMenus;
    this.tvStatOrders = tvStatOrders;
    this.tvStatRevenue = tvStatRevenue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root itself rather than the
    // parent, while a given parent still supplies layout params. Attaching is done afterwards with
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_admin_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a lookup finds nothing the break
    // leaves id naming that view. For example, if tvPendingBadge is absent, the eleven earlier
    // lookups succeed, the twelfth breaks out, the last three are never tried, and the exception
    // reports tvPendingBadge's ID.
    missingId: {
      id = R.id.adminMenuKelola;
      // findChildViewById searches the views under rootView for this ID and returns null when none
      // matches. The result is cast to the variable's declared type, so a view of a different type
      // fails with ClassCastException instead of returning null.
      LinearLayout adminMenuKelola = ViewBindings.findChildViewById(rootView, id);
      if (adminMenuKelola == null) {
        break missingId;
      }

      id = R.id.adminMenuLaporan;
      LinearLayout adminMenuLaporan = ViewBindings.findChildViewById(rootView, id);
      if (adminMenuLaporan == null) {
        break missingId;
      }

      id = R.id.adminMenuPesanan;
      LinearLayout adminMenuPesanan = ViewBindings.findChildViewById(rootView, id);
      if (adminMenuPesanan == null) {
        break missingId;
      }

      id = R.id.btnAdminChangePassword;
      LinearLayout btnAdminChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminChangePassword == null) {
        break missingId;
      }

      id = R.id.btnAdminEditProfile;
      LinearLayout btnAdminEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminEditProfile == null) {
        break missingId;
      }

      id = R.id.btnAdminLogout;
      CardView btnAdminLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminLogout == null) {
        break missingId;
      }

      id = R.id.btnSupportAdmin;
      LinearLayout btnSupportAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportAdmin == null) {
        break missingId;
      }

      id = R.id.ivAdminAvatar;
      ImageView ivAdminAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminAvatar == null) {
        break missingId;
      }

      id = R.id.tvAdminEmail;
      TextView tvAdminEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminEmail == null) {
        break missingId;
      }

      id = R.id.tvAdminEmailInfo;
      TextView tvAdminEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminEmailInfo == null) {
        break missingId;
      }

      id = R.id.tvAdminName;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tvPendingBadge;
      TextView tvPendingBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingBadge == null) {
        break missingId;
      }

      id = R.id.tvStatMenus;
      TextView tvStatMenus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatMenus == null) {
        break missingId;
      }

      id = R.id.tvStatOrders;
      TextView tvStatOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvStatOrders == null) {
        break missingId;
      }

      id = R.id.tvStatRevenue;
      TextView tvStatRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRevenue == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new FragmentAdminProfileBinding((LinearLayout) rootView, adminMenuKelola,
          adminMenuLaporan, adminMenuPesanan, btnAdminChangePassword, btnAdminEditProfile,
          btnAdminLogout, btnSupportAdmin, ivAdminAvatar, tvAdminEmail, tvAdminEmailInfo,
          tvAdminName, tvPendingBadge, tvStatMenus, tvStatOrders, tvStatRevenue);
    }
    // Converts the numeric ID left by the failed lookup into its resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
