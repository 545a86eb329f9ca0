/*
 * Wraps the inflated settings layout so callers reach its back and help icons, the setting rows,
 * the four notification switches and the catering preference text through typed fields instead of
 * repeated lookups. Both inflate methods end in bind, and a caller can also pass an existing view
 * to bind directly. bind finds every required child and builds the object only when all of them
 * exist. The fields are final and set once in the private constructor, so a binding never changes
 * which views it points to.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top view, handed out by getRoot; bind fills it by casting the view it was given,
   * so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackSettings;

  @NonNull
  public final ImageView btnHelpHeader;

  @NonNull
  public final LinearLayout setCateringPreference;

  @NonNull
  public final LinearLayout setChangePassword;

  @NonNull
  public final LinearLayout setNotifDelivery;

  @NonNull
  public final LinearLayout setNotifOrder;

  @NonNull
  public final LinearLayout setNotifPromo;

  @NonNull
  public final LinearLayout setNotifReminder;

  @NonNull
  public final LinearLayout setPrivacy;

  @NonNull
  public final LinearLayout setTerms;

  @NonNull
  public final LinearLayout setVersion;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final Switch switchNotifDelivery;

  @NonNull
  public final Switch switchNotifOrder;

  @NonNull
  public final Switch switchNotifPromo;

  @NonNull
  public final Switch switchNotifReminder;

  @NonNull
  public final TextView tvCateringPreference;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackSettings,
      @NonNull ImageView btnHelpHeader, @NonNull LinearLayout setCateringPreference,
      @NonNull LinearLayout setChangePassword, @NonNull LinearLayout setNotifDelivery,
      @NonNull LinearLayout setNotifOrder, @NonNull LinearLayout setNotifPromo,
      @NonNull LinearLayout setNotifReminder, @NonNull LinearLayout setPrivacy,
      @NonNull LinearLayout setTerms, @NonNull LinearLayout setVersion, @NonNull LinearLayout settings,
      @NonNull Switch switchNotifDelivery, @NonNull Switch switchNotifOrder,
      @NonNull Switch switchNotifPromo, @NonNull Switch switchNotifReminder,
      @NonNull TextView tvCateringPreference) {
    this.rootView = rootView;
    this.btnBackSettings = btnBackSettings;
    this.btnHelpHeader = btnHelpHeader;
    this.setCateringPreference = setCateringPreference;
    this.setChangePassword = setChangePassword;
    this.setNotifDelivery = setNotifDelivery;
    this.setNotifOrder = setNotifOrder;
    this.setNotifPromo = setNotifPromo;
    this.setNotifReminder = setNotifReminder;
    this.setPrivacy = setPrivacy;
    this.setTerms = setTerms;
    this.setVersion = setVersion;
    this.settings = settings;
    this.switchNotifDelivery = switchNotifDelivery;
    this.switchNotifOrder = switchNotifOrder;
    this.switchNotifPromo = switchNotifPromo;
    this.switchNotifReminder = switchNotifReminder;
    this.tvCateringPreference = tvCateringPreference;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent, so the root gets no layout params from a parent and is attached
   * to nothing.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the inflater returns the layout's own root
    // instead of the parent; the parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, so when several are absent the exception names only the
   * first; for example, if both btnHelpHeader and setTerms are missing, the message names
   * btnHelpHeader.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btnBackSettings;
      // The found view is cast to the declared type on assignment, so if the layout gives this id
      // to a view of another class, a ClassCastException is thrown instead of the missing-view
      // error.
      ImageView btnBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSettings == null) {
        break missingId;
      }

      id = R.id.btnHelpHeader;
      ImageView btnHelpHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpHeader == null) {
        break missingId;
      }

      id = R.id.setCateringPreference;
      LinearLayout setCateringPreference = ViewBindings.findChildViewById(rootView, id);
      if (setCateringPreference == null) {
        break missingId;
      }

      id = R.id.setChangePassword;
      LinearLayout setChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (setChangePassword == null) {
        break missingId;
      }

      id = R.id.setNotifDelivery;
      LinearLayout setNotifDelivery = ViewBindings.findChildViewById(rootView, id);
      if (setNotifDelivery == null) {
        break missingId;
      }

      id = R.id.setNotifOrder;
      LinearLayout setNotifOrder = ViewBindings.findChildViewById(rootView, id);
      if (setNotifOrder == null) {
        break missingId;
      }

      id = R.id.setNotifPromo;
      LinearLayout setNotifPromo = ViewBindings.findChildViewById(rootView, id);
      if (setNotifPromo == null) {
        break missingId;
      }

      id = R.id.setNotifReminder;
      LinearLayout setNotifReminder = ViewBindings.findChildViewById(rootView, id);
      if (setNotifReminder == null) {
        break missingId;
      }

      id = R.id.setPrivacy;
      LinearLayout setPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (setPrivacy == null) {
        break missingId;
      }

      id = R.id.setTerms;
      LinearLayout setTerms = ViewBindings.findChildViewById(rootView, id);
      if (setTerms == null) {
        break missingId;
      }

      id = R.id.setVersion;
      LinearLayout setVersion = ViewBindings.findChildViewById(rootView, id);
      if (setVersion == null) {
        break missingId;
      }

      // The root is cast only after the first eleven lookups, so a root of the wrong type shows up
      // as a ClassCastException only once those eleven views have been found.
      LinearLayout settings = (LinearLayout) rootView;

      id = R.id.switchNotifDelivery;
      Switch switchNotifDelivery = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifDelivery == null) {
        break missingId;
      }

      id = R.id.switchNotifOrder;
      Switch switchNotifOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifOrder == null) {
        break missingId;
      }

      id = R.id.switchNotifPromo;
      Switch switchNotifPromo = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifPromo == null) {
        break missingId;
      }

      id = R.id.switchNotifReminder;
      Switch switchNotifReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifReminder == null) {
        break missingId;
      }

      id = R.id.tvCateringPreference;
      TextView tvCateringPreference = ViewBindings.findChildViewById(rootView, id);
      if (tvCateringPreference == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeeded; the root is passed twice, as
      // rootView and as settings.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnBackSettings, btnHelpHeader,
          setCateringPreference, setChangePassword, setNotifDelivery, setNotifOrder, setNotifPromo,
          setNotifReminder, setPrivacy, setTerms, setVersion, settings, switchNotifDelivery,
          switchNotifOrder, switchNotifPromo, switchNotifReminder, tvCateringPreference);
    }
    // Turns the integer id into a name such as "com.briroto.aishcateringv3:id/setTerms" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
