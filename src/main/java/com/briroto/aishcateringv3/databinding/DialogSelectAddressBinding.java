/*
 * Binds a small dialog layout with an add-address text view, a select Button and a LinearLayout
 * list container under a LinearLayout root. inflate creates the tree, and bind checks the three
 * children by id, throwing on the first absent one.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class DialogSelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddAddress;

  @NonNull
  public final Button btnSelectAddress;

  @NonNull
  public final LinearLayout llAddrListContainer;

  private DialogSelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddAddress, @NonNull Button btnSelectAddress,
      @NonNull LinearLayout llAddrListContainer) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.btnSelectAddress = btnSelectAddress;
    this.llAddrListContainer = llAddrListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.dialog_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, so with llAddrListContainer absent the two earlier views are
    // found and id is left as R.id.llAddrListContainer for the message.
    missingId: {
      id = R.id.btnAddAddress;
      TextView btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.btnSelectAddress;
      Button btnSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAddress == null) {
        break missingId;
      }

      id = R.id.llAddrListContainer;
      LinearLayout llAddrListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddrListContainer == null) {
        break missingId;
      }

      // Reached only with all three views found, and the cast requires a LinearLayout root.
      return new DialogSelectAddressBinding((LinearLayout) rootView, btnAddAddress,
          btnSelectAddress, llAddrListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
