/*
 * Binds a recommendation card layout whose root is a CardView, keeping final references to its
 * text views. inflate creates the views and then calls bind, which looks up each child, fails with
 * the first missing ID, and otherwise builds the single instance. The root is exposed twice: once
 * through getRoot and once as the cardRecommendation field.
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
 * A view binding for the {@code R.layout.item_recommendation_card} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/item_recommendation_card},
 * and to the root view itself.
 */
public final class ItemRecommendationCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnAddRec;

    /**
     * Not looked up by ID; bind fills it with the root view itself, so it and getRoot() return the
     * same object.
     */
    @NonNull
    public final CardView cardRecommendation;

    @NonNull
    public final TextView tvRecDesc;

    @NonNull
    public final TextView tvRecEmoji;

    @NonNull
    public final TextView tvRecName;

    @NonNull
    public final TextView tvRecPrice;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private ItemRecommendationCardBinding(@NonNull CardView rootView, @NonNull TextView btnAddRec,
            @NonNull CardView cardRecommendation, @NonNull TextView tvRecDesc, @NonNull TextView tvRecEmoji,
            @NonNull TextView tvRecName, @NonNull TextView tvRecPrice) {
        this.rootView = rootView;
        this.btnAddRec = btnAddRec;
        this.cardRecommendation = cardRecommendation;
        this.tvRecDesc = tvRecDesc;
        this.tvRecEmoji = tvRecEmoji;
        this.tvRecName = tvRecName;
        this.tvRecPrice = tvRecPrice;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the card root; a non-null parent is only
        // used for layout params until the optional addView below.
        View root = inflater.inflate(R.layout.item_recommendation_card, parent, false);
        // Passing true with a null parent makes parent.addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendationCardBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            id = R.id.btnAddRec;
            TextView btnAddRec = ViewBindings.findChildViewById(rootView, id);
            if (btnAddRec == null) {
                break missingId;
            }

            // A cast, not a search, so id is left unchanged here; if the root is not a CardView
            // this throws ClassCastException instead of reaching the missing-ID path.
            CardView cardRecommendation = (CardView) rootView;

            id = R.id.tvRecDesc;
            TextView tvRecDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRecDesc == null) {
                break missingId;
            }

            id = R.id.tvRecEmoji;
            TextView tvRecEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvRecEmoji == null) {
                break missingId;
            }

            id = R.id.tvRecName;
            TextView tvRecName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecName == null) {
                break missingId;
            }

            id = R.id.tvRecPrice;
            TextView tvRecPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRecPrice == null) {
                break missingId;
            }

            // Reached only after all four ID lookups succeed; the root is passed both as the root
            // and as cardRecommendation.
            return new ItemRecommendationCardBinding((CardView) rootView, btnAddRec, cardRecommendation, tvRecDesc,
                    tvRecEmoji, tvRecName, tvRecPrice);
        }
        // id holds the last ID tried, e.g. R.id.tvRecName when btnAddRec, tvRecDesc and tvRecEmoji
        // were found but tvRecName was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
