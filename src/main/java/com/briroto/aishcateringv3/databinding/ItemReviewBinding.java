/*
 * Binds a review row whose root is a LinearLayout, holding final references to five text views.
 * Both inflate overloads delegate to bind. bind looks each child up in a fixed order and either
 * builds the instance through the private constructor or throws, naming the first ID it could not
 * find.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

/**
 * A view binding for the {@code R.layout.item_review} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/item_review},
 * and to the root view itself.
 */
public final class ItemReviewBinding implements ViewBinding {
    /**
     * Returned as-is by getRoot, typed as LinearLayout so callers get that type without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReviewAvatar;

    @NonNull
    public final TextView tvReviewDate;

    @NonNull
    public final TextView tvReviewStars;

    @NonNull
    public final TextView tvReviewText;

    @NonNull
    public final TextView tvReviewerName;

    /**
     * Private, so every instance comes from bind, with all five children already found.
     */
    private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReviewAvatar,
            @NonNull TextView tvReviewDate, @NonNull TextView tvReviewStars, @NonNull TextView tvReviewText,
            @NonNull TextView tvReviewerName) {
        this.rootView = rootView;
        this.tvReviewAvatar = tvReviewAvatar;
        this.tvReviewDate = tvReviewDate;
        this.tvReviewStars = tvReviewStars;
        this.tvReviewText = tvReviewText;
        this.tvReviewerName = tvReviewerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so root is the review layout itself, not parent; attaching is left
        // to the check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a missing child throws even though root may already be inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemReviewBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            // On a break, id still names the failed lookup. For example, if only tvReviewStars is
            // missing, the first two lookups succeed and the message names R.id.tvReviewStars.
            id = R.id.tvReviewAvatar;
            TextView tvReviewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewAvatar == null) {
                break missingId;
            }

            id = R.id.tvReviewDate;
            TextView tvReviewDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewDate == null) {
                break missingId;
            }

            id = R.id.tvReviewStars;
            TextView tvReviewStars = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewStars == null) {
                break missingId;
            }

            id = R.id.tvReviewText;
            TextView tvReviewText = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewText == null) {
                break missingId;
            }

            id = R.id.tvReviewerName;
            TextView tvReviewerName = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewerName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when all
            // five children were found.
            return new ItemReviewBinding((LinearLayout) rootView, tvReviewAvatar, tvReviewDate, tvReviewStars,
                    tvReviewText, tvReviewerName);
        }
        // Only the first missing ID is reported; getResourceName turns it into a readable resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
