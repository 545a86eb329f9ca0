/*
 * Binds the add-menu screen's layout to typed fields for its image picker and preview, the name,
 * price, description and category inputs, the availability switch and status text, and the header
 * buttons. inflate builds the tree from R.layout.activity_add_menu and passes it to bind. bind
 * finds each required child by id and returns a binding only when all are present. The root
 * LinearLayout is stored both as main and as the value getRoot returns.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityAddMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackAddMenu;

  @NonNull
  public final ImageView btnHelpHeader;

  /**
   * The image picker and the save control are a CardView and a TextView rather than buttons, so
   * click handling depends on listeners set on these plain views.
   */
  @NonNull
  public final CardView btnPickImage;

  @NonNull
  public final TextView btnSaveMenu;

  /**
   * An AutoCompleteTextView, so the category can be typed or chosen from suggestions once an
   * adapter is attached.
   */
  @NonNull
  public final AutoCompleteTextView etMenuCategory;

  @NonNull
  public final EditText etMenuDescription;

  @NonNull
  public final EditText etMenuName;

  @NonNull
  public final EditText etMenuPrice;

  @NonNull
  public final ImageView ivMenuPreview;

  @NonNull
  public final LinearLayout llImagePlaceholder;

  /**
   * The same object as rootView; bind sets both from one cast.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SwitchMaterial swAvailability;

  @NonNull
  public final TextView tvAddMenuTitle;

  @NonNull
  public final TextView tvAvailabilityStatus;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackAddMenu,
      @NonNull ImageView btnHelpHeader, @NonNull CardView btnPickImage,
      @NonNull TextView btnSaveMenu, @NonNull AutoCompleteTextView etMenuCategory,
      @NonNull EditText etMenuDescription, @NonNull EditText etMenuName,
      @NonNull EditText etMenuPrice, @NonNull ImageView ivMenuPreview,
      @NonNull LinearLayout llImagePlaceholder, @NonNull LinearLayout main,
      @NonNull SwitchMaterial swAvailability, @NonNull TextView tvAddMenuTitle,
      @NonNull TextView tvAvailabilityStatus) {
    this.rootView = rootView;
    this.btnBackAddMenu = btnBackAddMenu;
    this.btnHelpHeader = btnHelpHeader;
    this.btnPickImage = btnPickImage;
    this.btnSaveMenu = btnSaveMenu;
    this.etMenuCategory = etMenuCategory;
    this.etMenuDescription = etMenuDescription;
    this.etMenuName = etMenuName;
    this.etMenuPrice = etMenuPrice;
    this.ivMenuPreview = ivMenuPreview;
    this.llImagePlaceholder = llImagePlaceholder;
    this.main = main;
    this.swAvailability = swAvailability;
    this.tvAddMenuTitle = tvAddMenuTitle;
    this.tvAvailabilityStatus = tvAvailabilityStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; when attachToParent is true, the explicit addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup skips the return and lands on the throwing code below, with
    // id still set to the view that was not found.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
      id = R.id.btnBackAddMenu;
      ImageView btnBackAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAddMenu == null) {
        break missingId;
      }

      id = R.id.btnHelpHeader;
      ImageView btnHelpHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpHeader == null) {
        break missingId;
      }

      id = R.id.btnPickImage;
      CardView btnPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnPickImage == null) {
        break missingId;
      }

      id = R.id.btnSaveMenu;
      TextView btnSaveMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMenu == null) {
        break missingId;
      }

      id = R.id.etMenuCategory;
      AutoCompleteTextView etMenuCategory = ViewBindings.findChildViewById(rootView, id);
      if (etMenuCategory == null) {
        break missingId;
      }

      id = R.id.etMenuDescription;
      EditText etMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (etMenuDescription == null) {
        break missingId;
      }

      id = R.id.etMenuName;
      EditText etMenuName = ViewBindings.findChildViewById(rootView, id);
      if (etMenuName == null) {
        break missingId;
      }

      id = R.id.etMenuPrice;
      EditText etMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMenuPrice == null) {
        break missingId;
      }

      id = R.id.ivMenuPreview;
      ImageView ivMenuPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPreview == null) {
        break missingId;
      }

      id = R.id.llImagePlaceholder;
      LinearLayout llImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llImagePlaceholder == null) {
        break missingId;
      }

      // The root is cast only after the ten lookups above succeed, so a root that is not a
      // LinearLayout first reports any missing id from those ten; only when all are found does it
      // fail here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.swAvailability;
      SwitchMaterial swAvailability = ViewBindings.findChildViewById(rootView, id);
      if (swAvailability == null) {
        break missingId;
      }

      id = R.id.tvAddMenuTitle;
      TextView tvAddMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailabilityStatus;
      TextView tvAvailabilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailabilityStatus == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main, so both fields hold the same view.
      return new ActivityAddMenuBinding((LinearLayout) rootView, btnBackAddMenu, btnHelpHeader,
          btnPickImage, btnSaveMenu, etMenuCategory, etMenuDescription, etMenuName, etMenuPrice,
          ivMenuPreview, llImagePlaceholder, main, swAvailability, tvAddMenuTitle,
          tvAvailabilityStatus);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // "com.briroto.aishcateringv3:id/swAvailability".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
