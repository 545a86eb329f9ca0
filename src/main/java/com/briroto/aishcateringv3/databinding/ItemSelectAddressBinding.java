/*
 * Binds an address-selection card whose root is a CardView and whose children are of mixed widget
 * types: two image views, a frame, a linear layout, a radio button and three text views. inflate
 * creates the views, optionally attaches them, and passes the root to bind. bind looks up each
 * child by ID in order, hands all eight to the private constructor, or throws naming the first ID
 * it could not find.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

/**
 * A view binding for the {@code R.layout.item_select_address} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/item_select_address},
 * and to the root view itself.
 */
public final class ItemSelectAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot, narrowed to CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed as ImageView, so the view under this ID must be an ImageView or subclass; another
     * widget type there fails with ClassCastException during bind rather than the missing-ID
     * message.
     */
    @NonNull
    public final ImageView btnDeleteAddress;

    @NonNull
    public final ImageView btnEditAddress;

    /**
     * A container typed as FrameLayout; like every field, its declared type must match the widget
     * in the layout.
     */
    @NonNull
    public final FrameLayout flAddrBadge;

    @NonNull
    public final LinearLayout llAddrItemContainer;

    /**
     * Held as RadioButton, so callers can read and set its checked state directly.
     */
    @NonNull
    public final RadioButton rbAddrSelect;

    @NonNull
    public final TextView tvAddrBadgeEmoji;

    @NonNull
    public final TextView tvAddrDesc;

    @NonNull
    public final TextView tvAddrTitle;

    /**
     * Private, so only bind can build an instance, after checking all eight children.
     */
    private ItemSelectAddressBinding(@NonNull CardView rootView, @NonNull ImageView btnDeleteAddress,
            @NonNull ImageView btnEditAddress, @NonNull FrameLayout flAddrBadge,
            @NonNull LinearLayout llAddrItemContainer, @NonNull RadioButton rbAddrSelect,
            @NonNull TextView tvAddrBadgeEmoji, @NonNull TextView tvAddrDesc, @NonNull TextView tvAddrTitle) {
        this.rootView = rootView;
        this.btnDeleteAddress = btnDeleteAddress;
        this.btnEditAddress = btnEditAddress;
        this.flAddrBadge = flAddrBadge;
        this.llAddrItemContainer = llAddrItemContainer;
        this.rbAddrSelect = rbAddrSelect;
        this.tvAddrBadgeEmoji = tvAddrBadgeEmoji;
        this.tvAddrDesc = tvAddrDesc;
        this.tvAddrTitle = tvAddrTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns this card rather than parent; parent, if
        // given, is only used for layout params here.
        View root = inflater.inflate(R.layout.item_select_address, parent, false);
        // Requires a non-null parent when true; otherwise parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectAddressBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            // id is assigned before each search so that a break leaves it naming the view that
            // failed. For example, if rbAddrSelect is absent, the first four lookups succeed and
            // the message names R.id.rbAddrSelect.
            id = R.id.btnDeleteAddress;
            ImageView btnDeleteAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAddress == null) {
                break missingId;
            }

            id = R.id.btnEditAddress;
            ImageView btnEditAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnEditAddress == null) {
                break missingId;
            }

            id = R.id.flAddrBadge;
            FrameLayout flAddrBadge = ViewBindings.findChildViewById(rootView, id);
            if (flAddrBadge == null) {
                break missingId;
            }

            id = R.id.llAddrItemContainer;
            LinearLayout llAddrItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAddrItemContainer == null) {
                break missingId;
            }

            id = R.id.rbAddrSelect;
            RadioButton rbAddrSelect = ViewBindings.findChildViewById(rootView, id);
            if (rbAddrSelect == null) {
                break missingId;
            }

            id = R.id.tvAddrBadgeEmoji;
            TextView tvAddrBadgeEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrBadgeEmoji == null) {
                break missingId;
            }

            id = R.id.tvAddrDesc;
            TextView tvAddrDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrDesc == null) {
                break missingId;
            }

            id = R.id.tvAddrTitle;
            TextView tvAddrTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddrTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; a root that is not a CardView throws
            // ClassCastException here.
            return new ItemSelectAddressBinding((CardView) rootView, btnDeleteAddress, btnEditAddress, flAddrBadge,
                    llAddrItemContainer, rbAddrSelect, tvAddrBadgeEmoji, tvAddrDesc, tvAddrTitle);
        }
        // getResourceName converts the failed numeric ID into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
