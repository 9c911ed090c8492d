/*
 * Wraps the item_order layout, a RelativeLayout root holding order details, action buttons, two
 * RecyclerViews and many text views, in eighteen typed fields. The inflate overloads create the
 * tree and pass its root to bind. bind resolves seventeen children by ID, in the same order the
 * fields are declared, and takes itemLayout from the root itself. It throws on the first child it
 * cannot find. A returned binding therefore holds every view non-null, and its final fields stay
 * tied to that one view tree.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MediumTextView btnComment;

    @NonNull
    public final MediumTextView btnConfirm;

    @NonNull
    public final LinearLayout btnLayout;

    /**
     * A plain TextView, whereas btnComment and btnConfirm are MediumTextView. Only TextView
     * members are available on it without a cast.
     */
    @NonNull
    public final TextView btnPay;

    @NonNull
    public final LinearLayout courierLayout;

    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * bind only locates the two lists. It sets no adapter or layout manager on them, so they show
     * no items until the caller supplies both.
     */
    @NonNull
    public final RecyclerView rvReceiveCode;

    @NonNull
    public final RecyclerView rvTrackCode;

    @NonNull
    public final LinearLayout sortedLayout;

    @NonNull
    public final MediumTextView textCall;

    @NonNull
    public final MediumTextView textNeedPayPrice;

    @NonNull
    public final MediumTextView textOrderSn;

    /**
     * Like btnPay, this is a plain TextView rather than one of the font subclasses used by the
     * other text fields.
     */
    @NonNull
    public final TextView textPrice;

    @NonNull
    public final MediumTextView textReceiveTime;

    @NonNull
    public final MediumTextView textStationTitle;

    /**
     * The only field typed as BoldTextView. The lookup for R.id.textStatus assigns the found view
     * to this type.
     */
    @NonNull
    public final BoldTextView textStatus;

    @NonNull
    public final MediumTextView textUserMobile;

    @NonNull
    public final MediumTextView textUserName;

    /**
     * Private, so instances come only from bind. It stores the views without checking them and
     * relies on bind having already rejected any null lookup.
     */
    private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnComment,
            @NonNull MediumTextView btnConfirm, @NonNull LinearLayout btnLayout,
            @NonNull TextView btnPay, @NonNull LinearLayout courierLayout,
            @NonNull RelativeLayout itemLayout, @NonNull RecyclerView rvReceiveCode,
            @NonNull RecyclerView rvTrackCode, @NonNull LinearLayout sortedLayout,
            @NonNull MediumTextView textCall, @NonNull MediumTextView textNeedPayPrice,
            @NonNull MediumTextView textOrderSn, @NonNull TextView textPrice,
            @NonNull MediumTextView textReceiveTime, @NonNull MediumTextView textStationTitle,
            @NonNull BoldTextView textStatus, @NonNull MediumTextView textUserMobile,
            @NonNull MediumTextView textUserName) {
        this.rootView = rootView;
        this.btnComment = btnComment;
        this.btnConfirm = btnConfirm;
        this.btnLayout = btnLayout;
        this.btnPay = btnPay;
        this.courierLayout = courierLayout;
        this.itemLayout = itemLayout;
        this.rvReceiveCode = rvReceiveCode;
        this.rvTrackCode = rvTrackCode;
        this.sortedLayout = sortedLayout;
        this.textCall = textCall;
        this.textNeedPayPrice = textNeedPayPrice;
        this.textOrderSn = textOrderSn;
        this.textPrice = textPrice;
        this.textReceiveTime = textReceiveTime;
        this.textStationTitle = textStationTitle;
        this.textStatus = textStatus;
        this.textUserMobile = textUserMobile;
        this.textUserName = textUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the RelativeLayout root is what reaches bind. With
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below shares this block's single error exit. A null result breaks out with
        // id left at the ID that failed, so the message after the block names exactly one view.
        missingId: {
            id = R.id.btnComment;
            MediumTextView btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnLayout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btnPay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.courierLayout;
            LinearLayout courierLayout = ViewBindings.findChildViewById(rootView, id);
            if (courierLayout == null) {
                break missingId;
            }

            // Taken from the root between the courierLayout and rvReceiveCode lookups. A root that
            // is not a RelativeLayout throws ClassCastException here, but only after the first
            // five lookups have succeeded.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.rvReceiveCode;
            RecyclerView rvReceiveCode = ViewBindings.findChildViewById(rootView, id);
            if (rvReceiveCode == null) {
                break missingId;
            }

            id = R.id.rvTrackCode;
            RecyclerView rvTrackCode = ViewBindings.findChildViewById(rootView, id);
            if (rvTrackCode == null) {
                break missingId;
            }

            id = R.id.sortedLayout;
            LinearLayout sortedLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortedLayout == null) {
                break missingId;
            }

            id = R.id.textCall;
            MediumTextView textCall = ViewBindings.findChildViewById(rootView, id);
            if (textCall == null) {
                break missingId;
            }

            id = R.id.textNeedPayPrice;
            MediumTextView textNeedPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (textNeedPayPrice == null) {
                break missingId;
            }

            id = R.id.textOrderSn;
            MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
            if (textOrderSn == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textReceiveTime;
            MediumTextView textReceiveTime = ViewBindings.findChildViewById(rootView, id);
            if (textReceiveTime == null) {
                break missingId;
            }

            id = R.id.textStationTitle;
            MediumTextView textStationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textStationTitle == null) {
                break missingId;
            }

            id = R.id.textStatus;
            BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.textUserMobile;
            MediumTextView textUserMobile = ViewBindings.findChildViewById(rootView, id);
            if (textUserMobile == null) {
                break missingId;
            }

            id = R.id.textUserName;
            MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Many share the type
            // MediumTextView, so swapping two of them would still compile but bind the wrong views
            // to the fields.
            return new ItemOrderBinding((RelativeLayout) rootView, btnComment, btnConfirm,
                    btnLayout, btnPay, courierLayout, itemLayout, rvReceiveCode, rvTrackCode,
                    sortedLayout, textCall, textNeedPayPrice, textOrderSn, textPrice,
                    textReceiveTime, textStationTitle, textStatus, textUserMobile, textUserName);
        }
        // For example, a layout lacking rvTrackCode passes the first six lookups, btnComment
        // through rvReceiveCode. id is left at R.id.rvTrackCode, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
