/*
 * Holds typed references to the views of the fragment_order layout, whose root is a LinearLayout.
 * Instances come only from bind, either on a view that is already inflated or through the inflate
 * overloads, which inflate the layout and then hand the root to bind. bind looks up eight child
 * views by ID in field order and builds the object only when every one is found. Callers can
 * therefore use each public field without null checks.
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

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnNewOrder;

  @NonNull
  public final View indicatorActive;

  @NonNull
  public final View indicatorHistory;

  @NonNull
  public final LinearLayout llOrdersContainer;

  @NonNull
  public final LinearLayout tabActive;

  @NonNull
  public final LinearLayout tabHistory;

  @NonNull
  public final TextView tvTabActive;

  @NonNull
  public final TextView tvTabHistory;

  /**
   * Private, so bind is the only caller, and it passes only lookups that returned non-null.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull CardView btnNewOrder,
      @NonNull View indicatorActive, @NonNull View indicatorHistory,
      @NonNull LinearLayout llOrdersContainer, @NonNull LinearLayout tabActive,
      @NonNull LinearLayout tabHistory, @NonNull TextView tvTabActive,
      @NonNull TextView tvTabHistory) {
    this.rootView = rootView;
    this.btnNewOrder = btnNewOrder;
    this.indicatorActive = indicatorActive;
    this.indicatorHistory = indicatorHistory;
    this.llOrdersContainer = llOrdersContainer;
    this.tabActive = tabActive;
    this.tabHistory = tabHistory;
    this.tvTabActive = tvTabActive;
    this.tvTabHistory = tvTabHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the XML
    // root's layout_ attributes are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root receive layout params generated by that parent, while
    // false keeps the inflater from attaching it. Attaching is done in the next step. A true
    // attachToParent with a null parent fails at addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and the first null breaks out of this block.
    // When control reaches the throw, id names exactly the first missing view, and later views are
    // never looked up. If several are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btnNewOrder;
      CardView btnNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnNewOrder == null) {
        break missingId;
      }

      id = R.id.indicatorActive;
      View indicatorActive = ViewBindings.findChildViewById(rootView, id);
      if (indicatorActive == null) {
        break missingId;
      }

      id = R.id.indicatorHistory;
      View indicatorHistory = ViewBindings.findChildViewById(rootView, id);
      if (indicatorHistory == null) {
        break missingId;
      }

      id = R.id.llOrdersContainer;
      LinearLayout llOrdersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrdersContainer == null) {
        break missingId;
      }

      id = R.id.tabActive;
      LinearLayout tabActive = ViewBindings.findChildViewById(rootView, id);
      if (tabActive == null) {
        break missingId;
      }

      id = R.id.tabHistory;
      LinearLayout tabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      id = R.id.tvTabActive;
      TextView tvTabActive = ViewBindings.findChildViewById(rootView, id);
      if (tvTabActive == null) {
        break missingId;
      }

      id = R.id.tvTabHistory;
      TextView tvTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHistory == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentOrderBinding((LinearLayout) rootView, btnNewOrder, indicatorActive,
          indicatorHistory, llOrdersContainer, tabActive, tabHistory, tvTabActive, tvTabHistory);
    }
    // getResourceName turns the integer ID into a package:type/entry string. For example, a
    // missing tabActive produces "Missing required view with ID:
    // com.briroto.aishcateringv3:id/tabActive".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
