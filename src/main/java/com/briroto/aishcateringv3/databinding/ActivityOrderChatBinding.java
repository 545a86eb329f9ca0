/*
 * Wraps the order-chat layout in an object with one final field per named view, so callers reach
 * each view without repeated lookups. Both inflate overloads funnel into bind, which resolves six
 * descendants by ID plus the root. Only after all of them are found does it call the private
 * constructor. Any absent view aborts binding with a NullPointerException naming that ID, so no
 * looked-up field of a returned binding is null.
 */
package com.briroto.aishcateringv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briroto.aishcateringv3.R;

public final class ActivityOrderChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBackOrderChat;

    @NonNull
    public final CardView btnSendOrderChat;

    @NonNull
    public final EditText etOrderChatInput;

    @NonNull
    public final LinearLayout llOrderChatContainer;

    @NonNull
    public final LinearLayout orderChat;

    @NonNull
    public final ScrollView scrollOrderChat;

    @NonNull
    public final TextView tvOrderChatTitle;

    /**
     * Private so that instances come only from bind, after every argument has been checked against
     * null.
     */
    private ActivityOrderChatBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBackOrderChat, @NonNull CardView btnSendOrderChat,
            @NonNull EditText etOrderChatInput, @NonNull LinearLayout llOrderChatContainer,
            @NonNull LinearLayout orderChat, @NonNull ScrollView scrollOrderChat,
            @NonNull TextView tvOrderChatTitle) {
        this.rootView = rootView;
        this.btnBackOrderChat = btnBackOrderChat;
        this.btnSendOrderChat = btnSendOrderChat;
        this.etOrderChatInput = etOrderChatInput;
        this.llOrderChatContainer = llOrderChatContainer;
        this.orderChat = orderChat;
        this.scrollOrderChat = scrollOrderChat;
        this.tvOrderChatTitle = tvOrderChatTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; passing parent only lets the inflater build layout
        // parameters for it.
        View root = inflater.inflate(R.layout.activity_order_chat, parent, false);
        if (attachToParent) {
            // Attaching separately keeps the layout root as bind's argument, whereas inflating
            // with attach set to true would return parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderChatBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its ID.
        int id;
        missingId: {
            id = R.id.btnBackOrderChat;
            ImageView btnBackOrderChat = ViewBindings.findChildViewById(rootView, id);
            if (btnBackOrderChat == null) {
                break missingId;
            }

            id = R.id.btnSendOrderChat;
            CardView btnSendOrderChat = ViewBindings.findChildViewById(rootView, id);
            if (btnSendOrderChat == null) {
                break missingId;
            }

            id = R.id.etOrderChatInput;
            EditText etOrderChatInput = ViewBindings.findChildViewById(rootView, id);
            if (etOrderChatInput == null) {
                break missingId;
            }

            id = R.id.llOrderChatContainer;
            LinearLayout llOrderChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOrderChatContainer == null) {
                break missingId;
            }

            // The root carries this ID itself, and findChildViewById searches only below the root,
            // so the field is filled by cast. A root that is not a LinearLayout fails here with
            // ClassCastException, but only after the four earlier lookups succeed.
            LinearLayout orderChat = (LinearLayout) rootView;

            id = R.id.scrollOrderChat;
            ScrollView scrollOrderChat = ViewBindings.findChildViewById(rootView, id);
            if (scrollOrderChat == null) {
                break missingId;
            }

            id = R.id.tvOrderChatTitle;
            TextView tvOrderChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderChatTitle == null) {
                break missingId;
            }

            return new ActivityOrderChatBinding((LinearLayout) rootView, btnBackOrderChat,
                    btnSendOrderChat, etOrderChatInput, llOrderChatContainer, orderChat,
                    scrollOrderChat, tvOrderChatTitle);
        }
        // id holds the value set just before the failed check; if scrollOrderChat were absent, the
        // message would end with id/scrollOrderChat.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
