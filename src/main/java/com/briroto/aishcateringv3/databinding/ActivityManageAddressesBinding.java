/*
 * Builds a typed holder for the manage-addresses layout. The inflate overloads create the view
 * tree and pass its root to bind. bind finds three required descendants by ID and pairs them with
 * the root itself. Because lookups happen only in bind, a binding either holds every view or is
 * never created.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityManageAddressesBinding implements ViewBinding {
    /**
     * Same object as mainManageAddresses; kept separately so getRoot can return it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBackManageAddresses;

    @NonNull
    public final Button btnManageAddAddress;

    @NonNull
    public final LinearLayout llManageAddrListContainer;

    @NonNull
    public final LinearLayout mainManageAddresses;

    private ActivityManageAddressesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBackManageAddresses, @NonNull Button btnManageAddAddress,
            @NonNull LinearLayout llManageAddrListContainer,
            @NonNull LinearLayout mainManageAddresses) {
        this.rootView = rootView;
        this.btnBackManageAddresses = btnBackManageAddresses;
        this.btnManageAddAddress = btnManageAddAddress;
        this.llManageAddrListContainer = llManageAddrListContainer;
        this.mainManageAddresses = mainManageAddresses;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManageAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to the inflater only so the root gets layout parameters suited to it, and
     * attaching happens separately below; attachToParent true with a null parent throws at
     * addView.
     */
    @NonNull
    public static ActivityManageAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_manage_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManageAddressesBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.btnBackManageAddresses;
            ImageView btnBackManageAddresses = ViewBindings.findChildViewById(rootView, id);
            if (btnBackManageAddresses == null) {
                break missingId;
            }

            id = R.id.btnManageAddAddress;
            Button btnManageAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnManageAddAddress == null) {
                break missingId;
            }

            id = R.id.llManageAddrListContainer;
            LinearLayout llManageAddrListContainer = ViewBindings.findChildViewById(rootView, id);
            if (llManageAddrListContainer == null) {
                break missingId;
            }

            // The root itself carries this field's ID, so it is taken by cast instead of a search.
            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-view error.
            LinearLayout mainManageAddresses = (LinearLayout) rootView;

            return new ActivityManageAddressesBinding((LinearLayout) rootView,
                    btnBackManageAddresses, btnManageAddAddress, llManageAddrListContainer,
                    mainManageAddresses);
        }
        // Reached only through a break, so id still holds the lookup that returned null; for
        // example, a layout without btnManageAddAddress yields a message ending in
        // id/btnManageAddAddress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
