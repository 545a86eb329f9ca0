/*
 * Binds the register layout, whose root is a ScrollView, to one object holding a final reference
 * for each named view. inflate builds the tree without attaching it, optionally adds it to a
 * parent, and passes the root to bind. bind finds twelve descendants by ID in declaration order
 * and takes the root itself for the register field. It constructs the binding only when all are
 * present, and otherwise throws naming the first missing ID.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * The root type here is ScrollView, so getRoot and the casts in bind both use that class, and
     * bind succeeds only on a ScrollView root.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CardView btnGoogleRegister;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etFullName;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivToggleConfirm;

    @NonNull
    public final ImageView ivTogglePassword;

    @NonNull
    public final ScrollView register;

    @NonNull
    public final TextView tvLogin;

    /**
     * Parameter order matches field order; bind passes the same object as both rootView and
     * register.
     */
    private ActivityRegisterBinding(@NonNull ScrollView rootView,
            @NonNull CardView btnGoogleRegister, @NonNull Button btnRegister,
            @NonNull EditText etAddress, @NonNull EditText etConfirmPassword,
            @NonNull EditText etEmail, @NonNull EditText etFullName, @NonNull EditText etPassword,
            @NonNull EditText etPhone, @NonNull ImageView ivBack,
            @NonNull ImageView ivToggleConfirm, @NonNull ImageView ivTogglePassword,
            @NonNull ScrollView register, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.btnGoogleRegister = btnGoogleRegister;
        this.btnRegister = btnRegister;
        this.etAddress = etAddress;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etFullName = etFullName;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivToggleConfirm = ivToggleConfirm;
        this.ivTogglePassword = ivTogglePassword;
        this.register = register;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so the inflater returns the ScrollView root, which
        // is what bind must receive; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // Attaching after inflation requires a non-null parent; a null parent with attachToParent
        // true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also bind a tree inflated elsewhere, as long as its root is a ScrollView containing the
     * twelve looked-up IDs.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // id is assigned before each lookup so that, after a break, it still names the failed one.
        missingId: {
            id = R.id.btnGoogleRegister;
            CardView btnGoogleRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleRegister == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.etAddress;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.etConfirmPassword;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etFullName;
            EditText etFullName = ViewBindings.findChildViewById(rootView, id);
            if (etFullName == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivToggleConfirm;
            ImageView ivToggleConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivToggleConfirm == null) {
                break missingId;
            }

            id = R.id.ivTogglePassword;
            ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
            if (ivTogglePassword == null) {
                break missingId;
            }

            // The root itself carries this ID, and findChildViewById looks only below the root, so
            // it is cast instead. A root of another class throws ClassCastException here, after
            // eleven successful lookups.
            ScrollView register = (ScrollView) rootView;

            // tvLogin is the last lookup and comes after the root cast, so a missing tvLogin is
            // reported only when the root is a ScrollView.
            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            return new ActivityRegisterBinding((ScrollView) rootView, btnGoogleRegister, btnRegister,
                    etAddress, etConfirmPassword, etEmail, etFullName, etPassword, etPhone, ivBack,
                    ivToggleConfirm, ivTogglePassword, register, tvLogin);
        }
        // For example, a layout lacking etPhone but containing every other view stops at that
        // check and throws with a message ending in id/etPhone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
