/*
 * Holds direct, typed references to the views of the fragment_home layout so callers do not repeat
 * ID lookups. Callers get an instance from inflate, which builds the view tree and passes it to
 * bind, or they call bind themselves on a tree that already exists. bind resolves every required
 * child ID under the root in a fixed order and only then calls the private constructor, so a
 * returned binding never has a null field; a missing view raises an exception instead. Fields are
 * final and set once, so the binding reflects the tree as it was when bound.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot(), which narrows the return type from View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnJoinMember;

  /**
   * A CardView rather than a Button, so any click handling is attached to the card itself.
   */
  @NonNull
  public final CardView btnWhatsApp;

  @NonNull
  public final CardView catAqiqah;

  @NonNull
  public final CardView catMinuman;

  @NonNull
  public final CardView catNasiBox;

  @NonNull
  public final CardView catPrasmanan;

  @NonNull
  public final CardView catSnack;

  @NonNull
  public final CardView catTumpeng;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView cvBannerPromo;

  @NonNull
  public final CardView cvProfileHome;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final GridLayout gridCategories;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout homeCoordinator;

  @NonNull
  public final ImageView ivProfileHome;

  @NonNull
  public final LinearLayout llWeeklySchedule;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBannerBtn;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvMemberSubtitle;

  @NonNull
  public final TextView tvOpenStatus;

  @NonNull
  public final TextView tvProfileInitial;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTodayHours;

  /**
   * Private so bind is the only way to build an instance, which means every argument has already
   * been checked for null.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnJoinMember, @NonNull CardView btnWhatsApp, @NonNull CardView catAqiqah,
      @NonNull CardView catMinuman, @NonNull CardView catNasiBox, @NonNull CardView catPrasmanan,
      @NonNull CardView catSnack, @NonNull CardView catTumpeng,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CardView cvBannerPromo,
      @NonNull CardView cvProfileHome, @NonNull CardView cvSearch, @NonNull EditText etSearch,
      @NonNull GridLayout gridCategories, @NonNull CoordinatorLayout homeCoordinator,
      @NonNull ImageView ivProfileHome, @NonNull LinearLayout llWeeklySchedule,
      @NonNull RecyclerView rvRecommendations, @NonNull Toolbar toolbar,
      @NonNull TextView tvBannerBtn, @NonNull TextView tvGreeting,
      @NonNull TextView tvMemberSubtitle, @NonNull TextView tvOpenStatus,
      @NonNull TextView tvProfileInitial, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTodayHours) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnJoinMember = btnJoinMember;
    this.btnWhatsApp = btnWhatsApp;
    this.catAqiqah = catAqiqah;
    this.catMinuman = catMinuman;
    this.catNasiBox = catNasiBox;
    this.catPrasmanan = catPrasmanan;
    this.catSnack = catSnack;
    this.catTumpeng = catTumpeng;
    this.collapsingToolbar = collapsingToolbar;
    this.cvBannerPromo = cvBannerPromo;
    this.cvProfileHome = cvProfileHome;
    this.cvSearch = cvSearch;
    this.etSearch = etSearch;
    this.gridCategories = gridCategories;
    this.homeCoordinator = homeCoordinator;
    this.ivProfileHome = ivProfileHome;
    this.llWeeklySchedule = llWeeklySchedule;
    this.rvRecommendations = rvRecommendations;
    this.toolbar = toolbar;
    this.tvBannerBtn = tvBannerBtn;
    this.tvGreeting = tvGreeting;
    this.tvMemberSubtitle = tvMemberSubtitle;
    this.tvOpenStatus = tvOpenStatus;
    this.tvProfileInitial = tvProfileInitial;
    this.tvSubtitle = tvSubtitle;
    this.tvTodayHours = tvTodayHours;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here. When
    // attachToParent is true the view is added explicitly below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches fragment_home. Each required ID is searched among the
   * root's descendants, and the first one not found, in the order below, is the one named in the
   * exception.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed check breaks out with id still set to the ID just tried, skipping
    // the return so control falls to the throw after the block. Example: if catSnack is found but
    // catTumpeng is not, id equals R.id.catTumpeng at the break.
    missingId: {
      // id is assigned before each lookup so that it names the current view if the null check that
      // follows fails.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnJoinMember;
      Button btnJoinMember = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinMember == null) {
        break missingId;
      }

      id = R.id.btnWhatsApp;
      CardView btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = R.id.catAqiqah;
      CardView catAqiqah = ViewBindings.findChildViewById(rootView, id);
      if (catAqiqah == null) {
        break missingId;
      }

      id = R.id.catMinuman;
      CardView catMinuman = ViewBindings.findChildViewById(rootView, id);
      if (catMinuman == null) {
        break missingId;
      }

      id = R.id.catNasiBox;
      CardView catNasiBox = ViewBindings.findChildViewById(rootView, id);
      if (catNasiBox == null) {
        break missingId;
      }

      id = R.id.catPrasmanan;
      CardView catPrasmanan = ViewBindings.findChildViewById(rootView, id);
      if (catPrasmanan == null) {
        break missingId;
      }

      id = R.id.catSnack;
      CardView catSnack = ViewBindings.findChildViewById(rootView, id);
      if (catSnack == null) {
        break missingId;
      }

      id = R.id.catTumpeng;
      CardView catTumpeng = ViewBindings.findChildViewById(rootView, id);
      if (catTumpeng == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvBannerPromo;
      CardView cvBannerPromo = ViewBindings.findChildViewById(rootView, id);
      if (cvBannerPromo == null) {
        break missingId;
      }

      id = R.id.cvProfileHome;
      CardView cvProfileHome = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileHome == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gridCategories;
      GridLayout gridCategories = ViewBindings.findChildViewById(rootView, id);
      if (gridCategories == null) {
        break missingId;
      }

      // The root is reused instead of searched for. If the supplied root is not a
      // CoordinatorLayout, this cast throws ClassCastException rather than the missing-view
      // exception, and only after all the lookups above have succeeded.
      CoordinatorLayout homeCoordinator = (CoordinatorLayout) rootView;

      id = R.id.ivProfileHome;
      ImageView ivProfileHome = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileHome == null) {
        break missingId;
      }

      id = R.id.llWeeklySchedule;
      LinearLayout llWeeklySchedule = ViewBindings.findChildViewById(rootView, id);
      if (llWeeklySchedule == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBannerBtn;
      TextView tvBannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerBtn == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvMemberSubtitle;
      TextView tvMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOpenStatus;
      TextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tvProfileInitial;
      TextView tvProfileInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInitial == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTodayHours;
      TextView tvTodayHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayHours == null) {
        break missingId;
      }

      // Reached only when every lookup passed. The root is cast again for the private rootView
      // field, so rootView and homeCoordinator hold the same object.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBar, btnJoinMember,
          btnWhatsApp, catAqiqah, catMinuman, catNasiBox, catPrasmanan, catSnack, catTumpeng,
          collapsingToolbar, cvBannerPromo, cvProfileHome, cvSearch, etSearch, gridCategories,
          homeCoordinator, ivProfileHome, llWeeklySchedule, rvRecommendations, toolbar, tvBannerBtn,
          tvGreeting, tvMemberSubtitle, tvOpenStatus, tvProfileInitial, tvSubtitle, tvTodayHours);
    }
    // Reached only through a break, so id is always an ID whose lookup failed. getResourceName
    // gives the "package:type/entry" form, e.g. "com.briroto.aishcateringv3:id/tvGreeting".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract: callers get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
