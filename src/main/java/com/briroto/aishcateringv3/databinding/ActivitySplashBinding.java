/*
 * Wraps the inflated splash layout, exposing its three dot views, loading row, logo frame and
 * three text views as typed fields. Both inflate methods pass through bind, which looks up each
 * child and throws as soon as one is absent. The root FrameLayout is kept twice, as rootView for
 * getRoot and as splash.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so any view class may carry this id without bind failing on a cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  /**
   * Same object as rootView: bind casts the root itself into it rather than searching by id.
   */
  @NonNull
  public final FrameLayout splash;

  @NonNull
  public final LinearLayout splashLoading;

  @NonNull
  public final FrameLayout splashLogo;

  @NonNull
  public final TextView splashTagline;

  @NonNull
  public final TextView splashTitle;

  @NonNull
  public final TextView splashVersion;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull FrameLayout splash, @NonNull LinearLayout splashLoading,
      @NonNull FrameLayout splashLogo, @NonNull TextView splashTagline, @NonNull TextView splashTitle,
      @NonNull TextView splashVersion) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.splash = splash;
    this.splashLoading = splashLoading;
    this.splashLogo = splashLogo;
    this.splashTagline = splashTagline;
    this.splashTitle = splashTitle;
    this.splashVersion = splashVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up dot1, dot2 and dot3 first, so a layout missing both a dot and splashTitle is reported
   * as missing the dot.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, but only after all three
      // dots were found.
      FrameLayout splash = (FrameLayout) rootView;

      id = R.id.splashLoading;
      LinearLayout splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      // Assigning the result to FrameLayout casts it, so this id must sit on a FrameLayout or a
      // subclass of it.
      FrameLayout splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashTagline;
      TextView splashTagline = ViewBindings.findChildViewById(rootView, id);
      if (splashTagline == null) {
        break missingId;
      }

      id = R.id.splashTitle;
      TextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }

      id = R.id.splashVersion;
      TextView splashVersion = ViewBindings.findChildViewById(rootView, id);
      if (splashVersion == null) {
        break missingId;
      }

      // Reached only after all eight child lookups return views; the root is passed both as
      // rootView and as splash.
      return new ActivitySplashBinding((FrameLayout) rootView, dot1, dot2, dot3, splash,
          splashLoading, splashLogo, splashTagline, splashTitle, splashVersion);
    }
    // Gives a name such as "com.briroto.aishcateringv3:id/dot2", so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
