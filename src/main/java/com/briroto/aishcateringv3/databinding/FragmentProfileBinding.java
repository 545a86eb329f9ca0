/*
 * Holds typed references to the sixteen child views of the fragment_profile layout, whose root is
 * a ScrollView. The inflate overloads inflate that layout and pass the root to bind. bind checks
 * each required view in field order and either returns a fully populated instance or throws,
 * naming the first view it could not find. Because the constructor is private and receives only
 * non-null lookups, every public field is set once and is never null.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ScrollView, so a caller can use scroll methods on it without
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final LinearLayout menuAbout;

  @NonNull
  public final LinearLayout menuHelp;

  @NonNull
  public final LinearLayout menuManageAddresses;

  @NonNull
  public final LinearLayout menuPayment;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout menuVoucher;

  @NonNull
  public final TextView tvAddressesCount;

  @NonNull
  public final TextView tvPaymentPreview;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileTotalOrders;

  @NonNull
  public final TextView tvProfileTotalSpend;

  @NonNull
  public final TextView tvProfileTotalVouchers;

  /**
   * Reached only from bind after all sixteen lookups succeed, so no argument here is null.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextView btnEditProfile,
      @NonNull LinearLayout btnLogout, @NonNull ImageView ivProfileAvatar,
      @NonNull LinearLayout menuAbout, @NonNull LinearLayout menuHelp,
      @NonNull LinearLayout menuManageAddresses, @NonNull LinearLayout menuPayment,
      @NonNull LinearLayout menuSettings, @NonNull LinearLayout menuVoucher,
      @NonNull TextView tvAddressesCount, @NonNull TextView tvPaymentPreview,
      @NonNull TextView tvProfileEmail, @NonNull TextView tvProfileName,
      @NonNull TextView tvProfileTotalOrders, @NonNull TextView tvProfileTotalSpend,
      @NonNull TextView tvProfileTotalVouchers) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.btnLogout = btnLogout;
    this.ivProfileAvatar = ivProfileAvatar;
    this.menuAbout = menuAbout;
    this.menuHelp = menuHelp;
    this.menuManageAddresses = menuManageAddresses;
    this.menuPayment = menuPayment;
    this.menuSettings = menuSettings;
    this.menuVoucher = menuVoucher;
    this.tvAddressesCount = tvAddressesCount;
    this.tvPaymentPreview = tvPaymentPreview;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvProfileTotalOrders = tvProfileTotalOrders;
    this.tvProfileTotalSpend = tvProfileTotalSpend;
    this.tvProfileTotalVouchers = tvProfileTotalVouchers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-generated layout params, and its XML
    // layout_ attributes have no effect until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent supplies layout params that match that container, but attachToRoot
    // stays false. The explicit addView below does the attaching, and it requires a non-null
    // parent whenever attachToParent is true. The same root is bound either way.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit. Any lookup that returns null jumps past the return
    // to the throw below, with id still holding the ID that failed, so one error path serves all
    // sixteen lookups.
    missingId: {
      id = R.id.btnEditProfile;
      // findChildViewById is generic in its return type, so assigning to a TextView casts at this
      // line. If the view with this ID is of an incompatible class, a ClassCastException is raised
      // here rather than a null.
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.menuAbout;
      LinearLayout menuAbout = ViewBindings.findChildViewById(rootView, id);
      if (menuAbout == null) {
        break missingId;
      }

      id = R.id.menuHelp;
      LinearLayout menuHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuHelp == null) {
        break missingId;
      }

      id = R.id.menuManageAddresses;
      LinearLayout menuManageAddresses = ViewBindings.findChildViewById(rootView, id);
      if (menuManageAddresses == null) {
        break missingId;
      }

      id = R.id.menuPayment;
      LinearLayout menuPayment = ViewBindings.findChildViewById(rootView, id);
      if (menuPayment == null) {
        break missingId;
      }

      id = R.id.menuSettings;
      LinearLayout menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menuVoucher;
      LinearLayout menuVoucher = ViewBindings.findChildViewById(rootView, id);
      if (menuVoucher == null) {
        break missingId;
      }

      id = R.id.tvAddressesCount;
      TextView tvAddressesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressesCount == null) {
        break missingId;
      }

      id = R.id.tvPaymentPreview;
      TextView tvPaymentPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPreview == null) {
        break missingId;
      }

      id = R.id.tvProfileEmail;
      TextView tvProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileEmail == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileTotalOrders;
      TextView tvProfileTotalOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalOrders == null) {
        break missingId;
      }

      id = R.id.tvProfileTotalSpend;
      TextView tvProfileTotalSpend = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalSpend == null) {
        break missingId;
      }

      id = R.id.tvProfileTotalVouchers;
      TextView tvProfileTotalVouchers = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTotalVouchers == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; another root class fails this cast with a
      // ClassCastException.
      return new FragmentProfileBinding((ScrollView) rootView, btnEditProfile, btnLogout,
          ivProfileAvatar, menuAbout, menuHelp, menuManageAddresses, menuPayment, menuSettings,
          menuVoucher, tvAddressesCount, tvPaymentPreview, tvProfileEmail, tvProfileName,
          tvProfileTotalOrders, tvProfileTotalSpend, tvProfileTotalVouchers);
    }
    // The name comes back as package:type/entry. For example, a missing menuVoucher gives "Missing
    // required view with ID: com.briroto.aishcateringv3:id/menuVoucher". The earlier views have
    // already been found, and the later ones are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
