/*
 * Builds typed references to the views of the admin home layout, whose root is a NestedScrollView.
 * The inflate overloads create the view tree from the fragment_admin_home layout and hand its root
 * to bind. bind looks up twenty-two required views one by one and constructs the binding only when
 * all are found. Each lookup result is assigned to a variable of the expected widget class,
 * including a chart class from the charting library, so a wrong view type fails during bind
 * instead of later. A missing id makes bind throw a NullPointerException that carries the resource
 * name of that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at the
 * same view objects it found in bind.
 */
public final class FragmentAdminHomeBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it with its concrete
   * scroll-view type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAdminHomeAvatar;

  @NonNull
  public final LinearLayout llAdminSchedule;

  @NonNull
  public final LinearLayout llTopMenus;

  @NonNull
  public final LinearLayout llTopMenusSection;

  @NonNull
  public final CardView quickAddMenu;

  @NonNull
  public final CardView quickChat;

  @NonNull
  public final CardView quickOrders;

  @NonNull
  public final CardView quickReports;

  @NonNull
  public final BarChart salesChart;

  @NonNull
  public final TextView tvAdminDashboardSubtitle;

  @NonNull
  public final TextView tvAdminDashboardTitle;

  @NonNull
  public final TextView tvAdminDate;

  @NonNull
  public final TextView tvAdminGreeting;

  @NonNull
  public final TextView tvAdminStatCustomers;

  @NonNull
  public final TextView tvAdminStatMenus;

  @NonNull
  public final TextView tvAdminStatOrders;

  @NonNull
  public final TextView tvAdminStatRevenue;

  @NonNull
  public final TextView tvEditSchedule;

  @NonNull
  public final TextView tvSeeAllOrders;

  @NonNull
  public final TextView tvStatusDikirim;

  @NonNull
  public final TextView tvStatusDiproses;

  @NonNull
  public final TextView tvStatusSelesai;

  /**
   * Receives views already checked non-null by bind. The parameter order matches the field order,
   * so a change to the fields must be mirrored here and in the call at the end of bind.
   */
  private FragmentAdminHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAdminHomeAvatar, @NonNull LinearLayout llAdminSchedule,
      @NonNull LinearLayout llTopMenus, @NonNull LinearLayout llTopMenusSection,
      @NonNull CardView quickAddMenu, @NonNull CardView quickChat, @NonNull CardView quickOrders,
      @NonNull CardView quickReports, @NonNull BarChart salesChart,
      @NonNull TextView tvAdminDashboardSubtitle, @NonNull TextView tvAdminDashboardTitle,
      @NonNull TextView tvAdminDate, @NonNull TextView tvAdminGreeting,
      @NonNull TextView tvAdminStatCustomers, @NonNull TextView tvAdminStatMenus,
      @NonNull TextView tvAdminStatOrders, @NonNull TextView tvAdminStatRevenue,
      @NonNull TextView tvEditSchedule, @NonNull TextView tvSeeAllOrders,
      @NonNull TextView tvStatusDikirim, @NonNull TextView tvStatusDiproses,
      @NonNull TextView tvStatusSelesai) {
    this.rootView = rootView;
    this.ivAdminHomeAvatar = ivAdminHomeAvatar;
    this.llAdminSchedule = llAdminSchedule;
    this.llTopMenus = llTopMenus;
    this.llTopMenusSection = llTopMenusSection;
    this.quickAddMenu = quickAddMenu;
    this.quickChat = quickChat;
    this.quickOrders = quickOrders;
    this.quickReports = quickReports;
    this.salesChart = salesChart;
    this.tvAdminDashboardSubtitle = tvAdminDashboardSubtitle;
    this.tvAdminDashboardTitle = tvAdminDashboardTitle;
    this.tvAdminDate = tvAdminDate;
    this.tvAdminGreeting = tvAdminGreeting;
    this.tvAdminStatCustomers = tvAdminStatCustomers;
    this.tvAdminStatMenus = tvAdminStatMenus;
    this.tvAdminStatOrders = tvAdminStatOrders;
    this.tvAdminStatRevenue = tvAdminStatRevenue;
    this.tvEditSchedule = tvEditSchedule;
    this.tvSeeAllOrders = tvSeeAllOrders;
    this.tvStatusDikirim = tvStatusDikirim;
    this.tvStatusDiproses = tvStatusDiproses;
    this.tvStatusSelesai = tvStatusSelesai;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with the narrower NestedScrollView type, so callers
   * get scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the resulting root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. Inflating with attach
    // set to true would return parent, which bind would then search and cast wrongly.
    View root = inflater.inflate(R.layout.fragment_admin_home, parent, false);
    // Attaching by hand requires a non-null parent; with a null parent and true, addView is called
    // on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run inside a labelled block: any missing view breaks out to the throw below, and
    // only a full pass reaches the return.
    missingId: {
      // Assigning id before each search is what lets the error name the right view. If both
      // quickChat and salesChart were missing, the break happens at quickChat and the message
      // names only that id.
      id = R.id.ivAdminHomeAvatar;
      ImageView ivAdminHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminHomeAvatar == null) {
        break missingId;
      }

      id = R.id.llAdminSchedule;
      LinearLayout llAdminSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llAdminSchedule == null) {
        break missingId;
      }

      id = R.id.llTopMenus;
      LinearLayout llTopMenus = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenus == null) {
        break missingId;
      }

      id = R.id.llTopMenusSection;
      LinearLayout llTopMenusSection = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenusSection == null) {
        break missingId;
      }

      id = R.id.quickAddMenu;
      CardView quickAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (quickAddMenu == null) {
        break missingId;
      }

      id = R.id.quickChat;
      CardView quickChat = ViewBindings.findChildViewById(rootView, id);
      if (quickChat == null) {
        break missingId;
      }

      id = R.id.quickOrders;
      CardView quickOrders = ViewBindings.findChildViewById(rootView, id);
      if (quickOrders == null) {
        break missingId;
      }

      id = R.id.quickReports;
      CardView quickReports = ViewBindings.findChildViewById(rootView, id);
      if (quickReports == null) {
        break missingId;
      }

      id = R.id.salesChart;
      // findChildViewById is generic, so the cast to BarChart happens on this assignment. It fails
      // here with ClassCastException if the found view is another class.
      BarChart salesChart = ViewBindings.findChildViewById(rootView, id);
      if (salesChart == null) {
        break missingId;
      }

      id = R.id.tvAdminDashboardSubtitle;
      TextView tvAdminDashboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDashboardSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAdminDashboardTitle;
      TextView tvAdminDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDashboardTitle == null) {
        break missingId;
      }

      id = R.id.tvAdminDate;
      TextView tvAdminDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDate == null) {
        break missingId;
      }

      id = R.id.tvAdminGreeting;
      TextView tvAdminGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminGreeting == null) {
        break missingId;
      }

      id = R.id.tvAdminStatCustomers;
      TextView tvAdminStatCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStatCustomers == null) {
        break missingId;
      }

      id = R.id.tvAdminStatMenus;
      TextView tvAdminStatMenus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStatMenus == null) {
        break missingId;
      }

      id = R.id.tvAdminStatOrders;
      TextView tvAdminStatOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStatOrders == null) {
        break missingId;
      }

      id = R.id.tvAdminStatRevenue;
      TextView tvAdminStatRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminStatRevenue == null) {
        break missingId;
      }

      id = R.id.tvEditSchedule;
      TextView tvEditSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSchedule == null) {
        break missingId;
      }

      id = R.id.tvSeeAllOrders;
      TextView tvSeeAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllOrders == null) {
        break missingId;
      }

      id = R.id.tvStatusDikirim;
      TextView tvStatusDikirim = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDikirim == null) {
        break missingId;
      }

      id = R.id.tvStatusDiproses;
      TextView tvStatusDiproses = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDiproses == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-two views exist and the binding can be built.
      id = R.id.tvStatusSelesai;
      TextView tvStatusSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSelesai == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView; otherwise this cast throws even though every
      // child lookup succeeded.
      return new FragmentAdminHomeBinding((NestedScrollView) rootView, ivAdminHomeAvatar,
          llAdminSchedule, llTopMenus, llTopMenusSection, quickAddMenu, quickChat, quickOrders,
          quickReports, salesChart, tvAdminDashboardSubtitle, tvAdminDashboardTitle, tvAdminDate,
          tvAdminGreeting, tvAdminStatCustomers, tvAdminStatMenus, tvAdminStatOrders,
          tvAdminStatRevenue, tvEditSchedule, tvSeeAllOrders, tvStatusDikirim, tvStatusDiproses,
          tvStatusSelesai);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
