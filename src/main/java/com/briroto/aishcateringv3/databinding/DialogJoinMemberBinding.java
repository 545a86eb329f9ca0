/*
 * Binds a dialog layout with a title, a subtitle, a cancel text view and a pay card whose label is
 * its own text view, all under a LinearLayout root. inflate builds the tree, and bind resolves the
 * five children by id in a fixed order. bind throws on the first absent child rather than
 * returning a partly filled binding.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogJoinMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelJoin;

  @NonNull
  public final CardView btnPayWithMidtrans;

  @NonNull
  public final TextView tvMemberSubtitle;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPayButtonText;

  private DialogJoinMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelJoin, @NonNull CardView btnPayWithMidtrans,
      @NonNull TextView tvMemberSubtitle, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvPayButtonText) {
    this.rootView = rootView;
    this.btnCancelJoin = btnCancelJoin;
    this.btnPayWithMidtrans = btnPayWithMidtrans;
    this.tvMemberSubtitle = tvMemberSubtitle;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPayButtonText = tvPayButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, and attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_join_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // names the view that was not found. For example, if tvMemberTitle is absent, the first three
    // lookups succeed, id stays R.id.tvMemberTitle and tvPayButtonText is never searched.
    missingId: {
      id = R.id.btnCancelJoin;
      TextView btnCancelJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJoin == null) {
        break missingId;
      }

      id = R.id.btnPayWithMidtrans;
      CardView btnPayWithMidtrans = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWithMidtrans == null) {
        break missingId;
      }

      id = R.id.tvMemberSubtitle;
      TextView tvMemberSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSubtitle == null) {
        break missingId;
      }

      id = R.id.tvMemberTitle;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvPayButtonText;
      TextView tvPayButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButtonText == null) {
        break missingId;
      }

      return new DialogJoinMemberBinding((LinearLayout) rootView, btnCancelJoin, btnPayWithMidtrans,
          tvMemberSubtitle, tvMemberTitle, tvPayButtonText);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // "com.briroto.aishcateringv3:id/tvMemberTitle". The message therefore names the layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning, no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
