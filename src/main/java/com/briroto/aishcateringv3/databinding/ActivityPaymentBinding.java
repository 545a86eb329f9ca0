/*
 * Collects typed references to every named view of the payment layout into one immutable object.
 * The inflate overloads build the view tree and pass its root to bind. bind searches for
 * twenty-two descendants by ID in a fixed order, takes the root itself for the twenty-third field,
 * and only then calls the private constructor. Callers read the public final fields directly and
 * use getRoot for the view to place on screen, and no method changes a reference after
 * construction. A layout missing any looked-up ID makes bind throw before a binding exists.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements ViewBinding so that code knowing only the interface can still obtain the root through
 * getRoot.
 */
public final class ActivityPaymentBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; it is the same instance as payment.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBackPayment;

    @NonNull
    public final CardView btnConfirmPayment;

    @NonNull
    public final ImageView btnHelpCheckout;

    @NonNull
    public final LinearLayout llAddressSelector;

    @NonNull
    public final LinearLayout llOrderItems;

    @NonNull
    public final LinearLayout llOrderSummaryList;

    @NonNull
    public final LinearLayout llPayBank;

    @NonNull
    public final LinearLayout llPayCod;

    @NonNull
    public final LinearLayout llShippingSelector;

    @NonNull
    public final LinearLayout llVoucherSelector;

    /**
     * Refers to the root view, found by cast rather than by search, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout payment;

    /**
     * rbPayBank and rbPayCod are looked up independently of llPayBank and llPayCod, and nothing in
     * this class links a row to its button, so any coordination between them is up to the caller.
     */
    @NonNull
    public final RadioButton rbPayBank;

    @NonNull
    public final RadioButton rbPayCod;

    @NonNull
    public final TextView tvAddressWarning;

    @NonNull
    public final TextView tvBottomTotal;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPaymentTotal;

    @NonNull
    public final TextView tvShippingDesc;

    @NonNull
    public final TextView tvShippingMethod;

    @NonNull
    public final TextView tvSubtotal;

    @NonNull
    public final TextView tvSummaryShipping;

    @NonNull
    public final TextView tvUserAddress;

    @NonNull
    public final TextView tvVoucherSelected;

    /**
     * Takes the root first and then every field in declaration order, and bind passes them in that
     * same order. Adding a view therefore means adding a field, a parameter, an assignment and a
     * lookup together.
     */
    private ActivityPaymentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBackPayment, @NonNull CardView btnConfirmPayment,
            @NonNull ImageView btnHelpCheckout, @NonNull LinearLayout llAddressSelector,
            @NonNull LinearLayout llOrderItems, @NonNull LinearLayout llOrderSummaryList,
            @NonNull LinearLayout llPayBank, @NonNull LinearLayout llPayCod,
            @NonNull LinearLayout llShippingSelector, @NonNull LinearLayout llVoucherSelector,
            @NonNull LinearLayout payment, @NonNull RadioButton rbPayBank,
            @NonNull RadioButton rbPayCod, @NonNull TextView tvAddressWarning,
            @NonNull TextView tvBottomTotal, @NonNull TextView tvDiscount,
            @NonNull TextView tvPaymentTotal, @NonNull TextView tvShippingDesc,
            @NonNull TextView tvShippingMethod, @NonNull TextView tvSubtotal,
            @NonNull TextView tvSummaryShipping, @NonNull TextView tvUserAddress,
            @NonNull TextView tvVoucherSelected) {
        this.rootView = rootView;
        this.btnBackPayment = btnBackPayment;
        this.btnConfirmPayment = btnConfirmPayment;
        this.btnHelpCheckout = btnHelpCheckout;
        this.llAddressSelector = llAddressSelector;
        this.llOrderItems = llOrderItems;
        this.llOrderSummaryList = llOrderSummaryList;
        this.llPayBank = llPayBank;
        this.llPayCod = llPayCod;
        this.llShippingSelector = llShippingSelector;
        this.llVoucherSelector = llVoucherSelector;
        this.payment = payment;
        this.rbPayBank = rbPayBank;
        this.rbPayCod = rbPayCod;
        this.tvAddressWarning = tvAddressWarning;
        this.tvBottomTotal = tvBottomTotal;
        this.tvDiscount = tvDiscount;
        this.tvPaymentTotal = tvPaymentTotal;
        this.tvShippingDesc = tvShippingDesc;
        this.tvShippingMethod = tvShippingMethod;
        this.tvSubtotal = tvSubtotal;
        this.tvSummaryShipping = tvSummaryShipping;
        this.tvUserAddress = tvUserAddress;
        this.tvVoucherSelected = tvVoucherSelected;
    }

    /**
     * Returns the exact view given to bind, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent: the root gets no parent-derived layout parameters
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded. Inflating unattached makes the inflater return the
        // layout root itself, which bind needs, whereas an attached inflation would return parent.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; otherwise this call throws a
            // NullPointerException before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        // Each failed check breaks out of this block with id still set to the ID just tried, which
        // lets the code after the block name that view without a separate variable per view.
        missingId: {
            id = R.id.btnBackPayment;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing below the root has the ID.
            ImageView btnBackPayment = ViewBindings.findChildViewById(rootView, id);
            if (btnBackPayment == null) {
                break missingId;
            }

            id = R.id.btnConfirmPayment;
            CardView btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmPayment == null) {
                break missingId;
            }

            id = R.id.btnHelpCheckout;
            ImageView btnHelpCheckout = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpCheckout == null) {
                break missingId;
            }

            id = R.id.llAddressSelector;
            LinearLayout llAddressSelector = ViewBindings.findChildViewById(rootView, id);
            if (llAddressSelector == null) {
                break missingId;
            }

            id = R.id.llOrderItems;
            LinearLayout llOrderItems = ViewBindings.findChildViewById(rootView, id);
            if (llOrderItems == null) {
                break missingId;
            }

            id = R.id.llOrderSummaryList;
            LinearLayout llOrderSummaryList = ViewBindings.findChildViewById(rootView, id);
            if (llOrderSummaryList == null) {
                break missingId;
            }

            id = R.id.llPayBank;
            LinearLayout llPayBank = ViewBindings.findChildViewById(rootView, id);
            if (llPayBank == null) {
                break missingId;
            }

            id = R.id.llPayCod;
            LinearLayout llPayCod = ViewBindings.findChildViewById(rootView, id);
            if (llPayCod == null) {
                break missingId;
            }

            id = R.id.llShippingSelector;
            LinearLayout llShippingSelector = ViewBindings.findChildViewById(rootView, id);
            if (llShippingSelector == null) {
                break missingId;
            }

            id = R.id.llVoucherSelector;
            LinearLayout llVoucherSelector = ViewBindings.findChildViewById(rootView, id);
            if (llVoucherSelector == null) {
                break missingId;
            }

            // The root carries this ID, so it is cast instead of searched for. A root that is not
            // a LinearLayout throws ClassCastException here, after the ten earlier lookups, rather
            // than the missing-view message.
            LinearLayout payment = (LinearLayout) rootView;

            // Lookups after the cast follow the same break-on-null rule; twelve IDs remain from
            // here through tvVoucherSelected.
            id = R.id.rbPayBank;
            RadioButton rbPayBank = ViewBindings.findChildViewById(rootView, id);
            if (rbPayBank == null) {
                break missingId;
            }

            id = R.id.rbPayCod;
            RadioButton rbPayCod = ViewBindings.findChildViewById(rootView, id);
            if (rbPayCod == null) {
                break missingId;
            }

            id = R.id.tvAddressWarning;
            TextView tvAddressWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressWarning == null) {
                break missingId;
            }

            id = R.id.tvBottomTotal;
            TextView tvBottomTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTotal == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvPaymentTotal;
            TextView tvPaymentTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentTotal == null) {
                break missingId;
            }

            id = R.id.tvShippingDesc;
            TextView tvShippingDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShippingDesc == null) {
                break missingId;
            }

            id = R.id.tvShippingMethod;
            TextView tvShippingMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvShippingMethod == null) {
                break missingId;
            }

            id = R.id.tvSubtotal;
            TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtotal == null) {
                break missingId;
            }

            id = R.id.tvSummaryShipping;
            TextView tvSummaryShipping = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryShipping == null) {
                break missingId;
            }

            id = R.id.tvUserAddress;
            TextView tvUserAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAddress == null) {
                break missingId;
            }

            id = R.id.tvVoucherSelected;
            TextView tvVoucherSelected = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherSelected == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned views; the cast root is passed
            // twice, as rootView and as payment.
            return new ActivityPaymentBinding((LinearLayout) rootView, btnBackPayment,
                    btnConfirmPayment, btnHelpCheckout, llAddressSelector, llOrderItems,
                    llOrderSummaryList, llPayBank, llPayCod, llShippingSelector, llVoucherSelector,
                    payment, rbPayBank, rbPayCod, tvAddressWarning, tvBottomTotal, tvDiscount,
                    tvPaymentTotal, tvShippingDesc, tvShippingMethod, tvSubtotal, tvSummaryShipping,
                    tvUserAddress, tvVoucherSelected);
        }
        // Only the first missing ID is reported. If both tvDiscount and tvSubtotal were absent,
        // the checks would stop at tvDiscount, which comes earlier, and the message would end with
        // id/tvDiscount.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though no null was dereferenced; callers that
        // catch it can read from the message which ID was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
