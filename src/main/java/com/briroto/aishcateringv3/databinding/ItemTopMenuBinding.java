/*
 * Binds a small card whose root is a CardView and which holds three text views. Both inflate
 * overloads delegate to bind, which finds each view by ID and either builds the instance or
 * throws, naming the first missing ID. getRoot hands back the root that bind received.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

/**
 * A view binding for the {@code R.layout.item_top_menu} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/item_top_menu},
 * and to the root view itself.
 */
public final class ItemTopMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvTopMenuCount;

    @NonNull
    public final TextView tvTopMenuName;

    @NonNull
    public final TextView tvTopMenuRevenue;

    /**
     * Private; bind is the only caller, and it passes views it has already checked for null.
     */
    private ItemTopMenuBinding(@NonNull CardView rootView, @NonNull TextView tvTopMenuCount,
            @NonNull TextView tvTopMenuName, @NonNull TextView tvTopMenuRevenue) {
        this.rootView = rootView;
        this.tvTopMenuCount = tvTopMenuCount;
        this.tvTopMenuName = tvTopMenuName;
        this.tvTopMenuRevenue = tvTopMenuRevenue;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the card itself is returned; a true attachToParent with a null
        // parent throws at parent.addView.
        View root = inflater.inflate(R.layout.item_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attaching, so a failure here leaves the view already added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemTopMenuBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            // id tracks the current lookup. For example, if tvTopMenuName is missing,
            // tvTopMenuCount is found first, then the break leaves id at R.id.tvTopMenuName, and
            // that name appears in the message.
            id = R.id.tvTopMenuCount;
            TextView tvTopMenuCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopMenuCount == null) {
                break missingId;
            }

            id = R.id.tvTopMenuName;
            TextView tvTopMenuName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopMenuName == null) {
                break missingId;
            }

            id = R.id.tvTopMenuRevenue;
            TextView tvTopMenuRevenue = ViewBindings.findChildViewById(rootView, id);
            if (tvTopMenuRevenue == null) {
                break missingId;
            }

            // The CardView cast throws ClassCastException if the root has a different type, even
            // when all three children exist.
            return new ItemTopMenuBinding((CardView) rootView, tvTopMenuCount, tvTopMenuName, tvTopMenuRevenue);
        }
        // Only the first missing ID is reported, turned into a readable name by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
