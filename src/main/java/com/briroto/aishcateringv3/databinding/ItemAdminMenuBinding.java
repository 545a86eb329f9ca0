/*
 * Binds the item_admin_menu layout, whose root is a CardView, to seven typed child views: two
 * CardViews, an ImageView and four TextViews. inflate creates the view tree and passes its root to
 * bind. bind resolves each child by ID in field order and builds the object only when all seven
 * are found, so its public fields are always non-null. Otherwise it throws with the name of the
 * first missing ID.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ItemAdminMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnDeleteMenu;

  @NonNull
  public final CardView btnEditMenu;

  @NonNull
  public final ImageView ivMenuPhoto;

  @NonNull
  public final TextView tvMenuCategory;

  @NonNull
  public final TextView tvMenuEmoji;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuPrice;

  private ItemAdminMenuBinding(@NonNull CardView rootView, @NonNull CardView btnDeleteMenu,
      @NonNull CardView btnEditMenu, @NonNull ImageView ivMenuPhoto,
      @NonNull TextView tvMenuCategory, @NonNull TextView tvMenuEmoji, @NonNull TextView tvMenuName,
      @NonNull TextView tvMenuPrice) {
    this.rootView = rootView;
    this.btnDeleteMenu = btnDeleteMenu;
    this.btnEditMenu = btnEditMenu;
    this.ivMenuPhoto = ivMenuPhoto;
    this.tvMenuCategory = tvMenuCategory;
    this.tvMenuEmoji = tvMenuEmoji;
    this.tvMenuName = tvMenuName;
    this.tvMenuPrice = tvMenuPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from XML are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The root is attached manually in
    // the next step, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_admin_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminMenuBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to that lookup's ID. Views later in the
    // order are skipped, so the error names only the first view that is absent.
    missingId: {
      id = R.id.btnDeleteMenu;
      // The generic lookup casts its result to the declared type at this assignment, so a view
      // with this ID that is not a CardView raises a ClassCastException rather than breaking out.
      CardView btnDeleteMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteMenu == null) {
        break missingId;
      }

      id = R.id.btnEditMenu;
      CardView btnEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMenu == null) {
        break missingId;
      }

      id = R.id.ivMenuPhoto;
      ImageView ivMenuPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuPhoto == null) {
        break missingId;
      }

      id = R.id.tvMenuCategory;
      TextView tvMenuCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCategory == null) {
        break missingId;
      }

      id = R.id.tvMenuEmoji;
      TextView tvMenuEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuEmoji == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuPrice;
      TextView tvMenuPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuPrice == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws a ClassCastException.
      return new ItemAdminMenuBinding((CardView) rootView, btnDeleteMenu, btnEditMenu, ivMenuPhoto,
          tvMenuCategory, tvMenuEmoji, tvMenuName, tvMenuPrice);
    }
    // For example, a missing tvMenuPrice produces the message "Missing required view with ID:
    // com.briroto.aishcateringv3:id/tvMenuPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
