/*
 * Binds a toast layout whose root is a LinearLayout, holding an icon text view, the frame around
 * it and a message text view. inflate creates the views, optionally attaches them, and passes the
 * root to bind. bind looks up each child by ID and either builds the instance or throws, naming
 * the first ID it could not find.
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

/**
 * A view binding for the {@code R.layout.layout_custom_toast} layout.
 * 
 * It provides direct, safe access to views in {@code @layout/layout_custom_toast},
 * and to the root view itself.
 */
public final class LayoutCustomToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so whatever sits under this ID must be a TextView or subclass, or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final TextView toastIcon;

    /**
     * Held separately from toastIcon, so callers can style the frame and its content
     * independently.
     */
    @NonNull
    public final FrameLayout toastIconContainer;

    @NonNull
    public final TextView toastMessage;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private LayoutCustomToastBinding(@NonNull LinearLayout rootView, @NonNull TextView toastIcon,
            @NonNull FrameLayout toastIconContainer, @NonNull TextView toastMessage) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastIconContainer = toastIconContainer;
        this.toastMessage = toastMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the toast layout itself is returned; a non-null parent only
        // informs its layout params until the optional addView.
        View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
        // A true flag requires a non-null parent, otherwise parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomToastBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; on the first missing one, breaks out and reports its ID.
        int id;
        missingId: {
            // On a break, id names the failed lookup. For example, if toastMessage is missing, the
            // first two lookups succeed and the message names R.id.toastMessage.
            id = R.id.toastIcon;
            TextView toastIcon = ViewBindings.findChildViewById(rootView, id);
            if (toastIcon == null) {
                break missingId;
            }

            id = R.id.toastIconContainer;
            FrameLayout toastIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (toastIconContainer == null) {
                break missingId;
            }

            id = R.id.toastMessage;
            TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
            if (toastMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new LayoutCustomToastBinding((LinearLayout) rootView, toastIcon, toastIconContainer, toastMessage);
        }
        // Reports only the first missing ID, converted by getResourceName into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
