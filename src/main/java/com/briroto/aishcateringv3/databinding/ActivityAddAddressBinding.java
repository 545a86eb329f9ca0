/*
 * Binds the add-address screen's layout, with its header buttons, map picker, location button,
 * centre pin, address inputs and labels, to typed fields. inflate builds the tree from
 * R.layout.activity_add_address and hands it to bind. bind requires all thirteen child views: it
 * returns a binding holding every one or throws on the first it cannot find. The root LinearLayout
 * is held twice, as addAddress and as the value getRoot returns.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAddAddressBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addAddress;

    @NonNull
    public final ImageView btnBackAddAddress;

    @NonNull
    public final ImageView btnHelpHeader;

    /**
     * Typed as a LinearLayout rather than a Button, so its type follows the layout element; if the
     * element's type changes, the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final LinearLayout btnPickOnMap;

    @NonNull
    public final Button btnSaveAddress;

    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etFullAddress;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etRecipientName;

    @NonNull
    public final FloatingActionButton fabMyLocation;

    @NonNull
    public final ImageView ivCenterPin;

    @NonNull
    public final TextView tvAddAddressSubtitle;

    @NonNull
    public final TextView tvAddAddressTitle;

    @NonNull
    public final TextView tvPickMapText;

    /**
     * Private, so bind is the only way to build one, and the checks there ensure every argument is
     * non-null.
     */
    private ActivityAddAddressBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addAddress, @NonNull ImageView btnBackAddAddress,
            @NonNull ImageView btnHelpHeader, @NonNull LinearLayout btnPickOnMap,
            @NonNull Button btnSaveAddress, @NonNull EditText etCity,
            @NonNull EditText etFullAddress, @NonNull EditText etPhoneNumber,
            @NonNull EditText etRecipientName, @NonNull FloatingActionButton fabMyLocation,
            @NonNull ImageView ivCenterPin, @NonNull TextView tvAddAddressSubtitle,
            @NonNull TextView tvAddAddressTitle, @NonNull TextView tvPickMapText) {
        this.rootView = rootView;
        this.addAddress = addAddress;
        this.btnBackAddAddress = btnBackAddAddress;
        this.btnHelpHeader = btnHelpHeader;
        this.btnPickOnMap = btnPickOnMap;
        this.btnSaveAddress = btnSaveAddress;
        this.etCity = etCity;
        this.etFullAddress = etFullAddress;
        this.etPhoneNumber = etPhoneNumber;
        this.etRecipientName = etRecipientName;
        this.fabMyLocation = fabMyLocation;
        this.ivCenterPin = ivCenterPin;
        this.tvAddAddressSubtitle = tvAddAddressSubtitle;
        this.tvAddAddressTitle = tvAddAddressTitle;
        this.tvPickMapText = tvPickMapText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the explicit addView below does it only on request,
        // so a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_add_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built after any attach, so a missing view throws even though the tree is
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAddAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        LinearLayout addAddress = (LinearLayout) rootView;

        int id;
        // Any failed lookup breaks out of this block and skips the return, so only the code after
        // the block can run, and it always throws.
        missingId: {
            // Lookups follow the order of the fields, so when several views are missing, the error
            // names btnBackAddAddress before the others.
            id = R.id.btnBackAddAddress;
            ImageView btnBackAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnBackAddAddress == null) {
                break missingId;
            }

            id = R.id.btnHelpHeader;
            ImageView btnHelpHeader = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpHeader == null) {
                break missingId;
            }

            id = R.id.btnPickOnMap;
            LinearLayout btnPickOnMap = ViewBindings.findChildViewById(rootView, id);
            if (btnPickOnMap == null) {
                break missingId;
            }

            id = R.id.btnSaveAddress;
            Button btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAddress == null) {
                break missingId;
            }

            id = R.id.etCity;
            EditText etCity = ViewBindings.findChildViewById(rootView, id);
            if (etCity == null) {
                break missingId;
            }

            id = R.id.etFullAddress;
            EditText etFullAddress = ViewBindings.findChildViewById(rootView, id);
            if (etFullAddress == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.etRecipientName;
            EditText etRecipientName = ViewBindings.findChildViewById(rootView, id);
            if (etRecipientName == null) {
                break missingId;
            }

            id = R.id.fabMyLocation;
            // The generic lookup casts to the declared type, so the layout element must be a
            // FloatingActionButton or a subclass of it.
            FloatingActionButton fabMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (fabMyLocation == null) {
                break missingId;
            }

            id = R.id.ivCenterPin;
            ImageView ivCenterPin = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterPin == null) {
                break missingId;
            }

            id = R.id.tvAddAddressSubtitle;
            TextView tvAddAddressSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAddressSubtitle == null) {
                break missingId;
            }

            id = R.id.tvAddAddressTitle;
            TextView tvAddAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddAddressTitle == null) {
                break missingId;
            }

            id = R.id.tvPickMapText;
            TextView tvPickMapText = ViewBindings.findChildViewById(rootView, id);
            if (tvPickMapText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed; the root goes in both as rootView
            // and as addAddress.
            return new ActivityAddAddressBinding((LinearLayout) rootView, addAddress,
                    btnBackAddAddress, btnHelpHeader, btnPickOnMap, btnSaveAddress, etCity,
                    etFullAddress, etPhoneNumber, etRecipientName, fabMyLocation, ivCenterPin,
                    tvAddAddressSubtitle, tvAddAddressTitle, tvPickMapText);
        }
        // getResourceName gives package:type/entry. For example, a missing etCity yields "Missing
        // required view with ID: com.briroto.aishcateringv3:id/etCity".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a binding with absent
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
