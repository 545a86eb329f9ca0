/*
 * Binds the about screen's layout to typed view fields. Both inflate overloads build the tree from
 * R.layout.activity_about and pass it to bind. bind casts the root, looks up the back and help
 * ImageViews by id, and either returns a binding that holds them or throws when one is absent.
 * aboutRoot and the value getRoot returns are the same LinearLayout.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutRoot;

  @NonNull
  public final ImageView btnBackAbout;

  @NonNull
  public final ImageView btnHelpHeader;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutRoot,
      @NonNull ImageView btnBackAbout, @NonNull ImageView btnHelpHeader) {
    this.rootView = rootView;
    this.aboutRoot = aboutRoot;
    this.btnBackAbout = btnBackAbout;
    this.btnHelpHeader = btnHelpHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; attaching happens on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout aboutRoot = (LinearLayout) rootView;

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view, in
    // the order checked here.
    missingId: {
      id = R.id.btnBackAbout;
      ImageView btnBackAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackAbout == null) {
        break missingId;
      }

      id = R.id.btnHelpHeader;
      ImageView btnHelpHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpHeader == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, aboutRoot, btnBackAbout,
          btnHelpHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
