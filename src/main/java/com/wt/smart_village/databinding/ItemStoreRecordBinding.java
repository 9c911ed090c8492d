/*
 * Gives typed access to the views of one inflated item_store_record layout. The inflate overloads
 * inflate that layout and hand the tree to bind. bind looks up six children by id and takes the
 * RelativeLayout root itself as itemLayout. It builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id.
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
 * A view binding for the item_store_record.xml layout.
 */
public final class ItemStoreRecordBinding implements ViewBinding {
    /**
     * Same object as itemLayout, since bind casts the passed root into both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The "contentLayout" view that is a LinearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The root view, which is a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * The "textCreateTime" view.
     */
    @NonNull
    public final MediumTextView textCreateTime;

    /**
     * The "textLabel" view.
     */
    @NonNull
    public final TextView textLabel;

    /**
     * The "textPrice" view.
     */
    @NonNull
    public final TextView textPrice;

    /**
     * The "textTitle" view.
     */
    @NonNull
    public final BoldTextView textTitle;

    /**
     * The "vLine" view.
     */
    @NonNull
    public final View vLine;

    /**
     * Only bind calls this, after checking each view for null, so the public fields are set once
     * and are never null.
     */
    private ItemStoreRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout itemLayout,
            @NonNull MediumTextView textCreateTime, @NonNull TextView textLabel,
            @NonNull TextView textPrice, @NonNull BoldTextView textTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.itemLayout = itemLayout;
        this.textCreateTime = textCreateTime;
        this.textLabel = textLabel;
        this.textPrice = textPrice;
        this.textTitle = textTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching; the root's layout_ attributes then
     * get no layout params.
     */
    @NonNull
    public static ItemStoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_record, parent, false);
        // Attaching here keeps root as the inflated view, since inflate with attaching on would
        // return parent. A null parent with attachToParent true throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere. The root must be a RelativeLayout, and each found
     * view must match its declared class, else ClassCastException.
     */
    @NonNull
    public static ItemStoreRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Takes the root without a lookup, so this step never breaks out and leaves id
            // unchanged.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.textCreateTime;
            MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (textCreateTime == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.textPrice;
            TextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textTitle;
            BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.vLine;
            // Declared as plain View, so any view class under this id is accepted; only its
            // absence breaks out.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new ItemStoreRecordBinding((RelativeLayout) rootView, contentLayout, itemLayout,
                    textCreateTime, textLabel, textPrice, textTitle, vLine);
        }
        // Example: if textPrice is missing, contentLayout, textCreateTime and textLabel were
        // already found. id holds R.id.textPrice, and the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
