/*
 * Gives typed access to the views of one inflated item_store_order_status1 layout. Both inflate
 * overloads inflate that layout and pass the new tree to bind. bind looks up eleven child views by
 * id in a fixed order and, when all are present, builds the instance through the private
 * constructor. The root view must be a RelativeLayout and also serves as itemLayout. A missing
 * child stops bind with a NullPointerException naming the first absent id, so a half-filled
 * binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * A view binding for the item_store_order_status1.xml layout.
 */
public final class ItemStoreOrderStatus1Binding implements ViewBinding {
    /**
     * Backs getRoot; bind stores the very view it was given here, so this field and itemLayout
     * reference the same RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The "btnCall" view.
     */
    @NonNull
    public final MediumTextView btnCall;

    /**
     * The "btnCancel" view.
     */
    @NonNull
    public final MediumTextView btnCancel;

    /**
     * The "btnLayout" view that is a LinearLayout.
     */
    @NonNull
    public final LinearLayout btnLayout;

    /**
     * The "btnScan" view.
     */
    @NonNull
    public final MediumTextView btnScan;

    /**
     * The root view, which is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * The "textCode" view that is a plain TextView.
     */
    @NonNull
    public final TextView textCode;

    /**
     * The "textCodeTitle" view.
     */
    @NonNull
    public final MediumTextView textCodeTitle;

    /**
     * The "textOrderSn" view.
     */
    @NonNull
    public final MediumTextView textOrderSn;

    /**
     * The "textPackageCount" view.
     */
    @NonNull
    public final BoldTextView textPackageCount;

    /**
     * The "textReceiveInfo" view.
     */
    @NonNull
    public final MediumTextView textReceiveInfo;

    /**
     * The "textStatus" view.
     */
    @NonNull
    public final BoldTextView textStatus;

    /**
     * The "textUserName" view.
     */
    @NonNull
    public final MediumTextView textUserName;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already checked for null; every field is assigned once and never changes.
     */
    private ItemStoreOrderStatus1Binding(@NonNull RelativeLayout rootView,
            @NonNull MediumTextView btnCall, @NonNull MediumTextView btnCancel,
            @NonNull LinearLayout btnLayout, @NonNull MediumTextView btnScan,
            @NonNull RelativeLayout itemLayout, @NonNull TextView textCode,
            @NonNull MediumTextView textCodeTitle, @NonNull MediumTextView textOrderSn,
            @NonNull BoldTextView textPackageCount, @NonNull MediumTextView textReceiveInfo,
            @NonNull BoldTextView textStatus, @NonNull MediumTextView textUserName) {
        this.rootView = rootView;
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.btnLayout = btnLayout;
        this.btnScan = btnScan;
        this.itemLayout = itemLayout;
        this.textCode = textCode;
        this.textCodeTitle = textCodeTitle;
        this.textOrderSn = textOrderSn;
        this.textPackageCount = textPackageCount;
        this.textReceiveInfo = textReceiveInfo;
        this.textStatus = textStatus;
        this.textUserName = textUserName;
    }

    /**
     * Returns the RelativeLayout type rather than View, so callers can use it as a layout without
     * casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching; layout_ attributes on the root element are then
     * not turned into layout params.
     */
    @NonNull
    public static ItemStoreOrderStatus1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent lets the inflater build layout params for the root without attaching it.
     * attachToParent true needs a non-null parent, or parent.addView throws NullPointerException.
     */
    @NonNull
    public static ItemStoreOrderStatus1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_order_status1, parent, false);
        // Adding the view here instead of passing the flag to inflate keeps root as the inflated
        // view; inflate with attaching on would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreOrderStatus1Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Example: if btnCall, btnCancel, btnLayout and btnScan are found but textCode is not, id
        // holds R.id.textCode at the break and the six lookups after it are skipped.
        missingId: {
            id = R.id.btnCall;
            // The lookup searches below rootView, and its generic result takes the variable's
            // type. A view of another class under this id therefore throws ClassCastException here
            // instead of breaking out.
            MediumTextView btnCall = ViewBindings.findChildViewById(rootView, id);
            if (btnCall == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLayout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btnScan;
            MediumTextView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            // No lookup and no id update: the root itself is itemLayout, so this step cannot break
            // out. It throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.textCode;
            TextView textCode = ViewBindings.findChildViewById(rootView, id);
            if (textCode == null) {
                break missingId;
            }

            id = R.id.textCodeTitle;
            MediumTextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textCodeTitle == null) {
                break missingId;
            }

            id = R.id.textOrderSn;
            MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
            if (textOrderSn == null) {
                break missingId;
            }

            id = R.id.textPackageCount;
            BoldTextView textPackageCount = ViewBindings.findChildViewById(rootView, id);
            if (textPackageCount == null) {
                break missingId;
            }

            id = R.id.textReceiveInfo;
            MediumTextView textReceiveInfo = ViewBindings.findChildViewById(rootView, id);
            if (textReceiveInfo == null) {
                break missingId;
            }

            id = R.id.textStatus;
            BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.textUserName;
            MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed.
            return new ItemStoreOrderStatus1Binding((RelativeLayout) rootView, btnCall, btnCancel,
                    btnLayout, btnScan, itemLayout, textCode, textCodeTitle, textOrderSn,
                    textPackageCount, textReceiveInfo, textStatus, textUserName);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
