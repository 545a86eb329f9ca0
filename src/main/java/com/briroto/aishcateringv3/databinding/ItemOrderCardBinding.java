/*
 * Wraps one inflated order card whose root is a CardView, keeping a final reference to each
 * required child so callers read fields instead of searching the view tree again. Both inflate
 * overloads end in bind, the only place instances are built. bind looks up each child under the
 * root and either hands all of them to the private constructor or throws, naming the first missing
 * ID. getRoot returns the same root view that bind received.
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
 * A view binding for the {@code R.layout.item_order_card} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/item_order_card},
 * and to the root view itself.
 */
public final class ItemOrderCardBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, whose return type is narrowed from View to CardView so callers
     * need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnCancelOrder;

    @NonNull
    public final TextView btnChatOrder;

    @NonNull
    public final TextView btnEditOrder;

    /**
     * Typed as a plain View, so any widget carrying this ID is accepted; the TextView fields need
     * a TextView, or a subclass of it, at their IDs.
     */
    @NonNull
    public final View orderStatusStrip;

    @NonNull
    public final TextView tvOrderAddress;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvOrderEmoji;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderPrice;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvOrderSubtitle;

    @NonNull
    public final TextView tvOrderTitle;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already checked for null.
     */
    private ItemOrderCardBinding(@NonNull CardView rootView, @NonNull TextView btnCancelOrder,
            @NonNull TextView btnChatOrder, @NonNull TextView btnEditOrder, @NonNull View orderStatusStrip,
            @NonNull TextView tvOrderAddress, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderEmoji,
            @NonNull TextView tvOrderId, @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderStatus,
            @NonNull TextView tvOrderSubtitle, @NonNull TextView tvOrderTitle) {
        this.rootView = rootView;
        this.btnCancelOrder = btnCancelOrder;
        this.btnChatOrder = btnChatOrder;
        this.btnEditOrder = btnEditOrder;
        this.orderStatusStrip = orderStatusStrip;
        this.tvOrderAddress = tvOrderAddress;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderEmoji = tvOrderEmoji;
        this.tvOrderId = tvOrderId;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderSubtitle = tvOrderSubtitle;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root from.
     */
    @NonNull
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException.
     */
    @NonNull
    public static ItemOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the card root rather than parent,
        // while a non-null parent still lets it build matching layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.item_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing the exception is thrown after the
        // view has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any root view, not only one produced by inflate, but that root must be a CardView or
     * the cast on return throws ClassCastException.
     */
    @NonNull
    public static ItemOrderCardBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            // id is set before each lookup so that on a break it still holds the ID that failed.
            // For example, if tvOrderDate is absent, the five lookups before it succeed, id equals
            // R.id.tvOrderDate, and the exception names that entry.
            id = R.id.btnCancelOrder;
            TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelOrder == null) {
                break missingId;
            }

            id = R.id.btnChatOrder;
            TextView btnChatOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnChatOrder == null) {
                break missingId;
            }

            id = R.id.btnEditOrder;
            TextView btnEditOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnEditOrder == null) {
                break missingId;
            }

            id = R.id.orderStatusStrip;
            View orderStatusStrip = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusStrip == null) {
                break missingId;
            }

            id = R.id.tvOrderAddress;
            TextView tvOrderAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderAddress == null) {
                break missingId;
            }

            id = R.id.tvOrderDate;
            TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tvOrderEmoji;
            TextView tvOrderEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderEmoji == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.tvOrderPrice;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tvOrderSubtitle;
            TextView tvOrderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderSubtitle == null) {
                break missingId;
            }

            id = R.id.tvOrderTitle;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view; the cast comes after them, so a
            // root of the wrong type fails with ClassCastException rather than the missing-ID
            // message.
            return new ItemOrderCardBinding((CardView) rootView, btnCancelOrder, btnChatOrder, btnEditOrder,
                    orderStatusStrip, tvOrderAddress, tvOrderDate, tvOrderEmoji, tvOrderId, tvOrderPrice,
                    tvOrderStatus, tvOrderSubtitle, tvOrderTitle);
        }
        // getResourceName turns the numeric ID into a readable "package:type/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, so when several are absent, fixing one exposes
        // the next on a later run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
