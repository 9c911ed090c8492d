/*
 * Gives typed access to the views of one inflated item_tab_client layout, whose LinearLayout root
 * is also exposed as itemTab. The inflate overloads inflate the layout and pass it to bind, which
 * finds three children by id. bind builds the binding only if all three exist; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * A view binding for the item_tab_client.xml layout.
 */
public final class ItemTabClientBinding implements ViewBinding {
    /**
     * Same object as itemTab, as bind casts the passed root into both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view, which is a LinearLayout.
     */
    @NonNull
    public final LinearLayout itemTab;

    /**
     * The "pointLayout" view that is a BGABadgeRelativeLayout.
     */
    @NonNull
    public final BGABadgeRelativeLayout pointLayout;

    /**
     * The "tabImage" view that is a ImageView.
     */
    @NonNull
    public final ImageView tabImage;

    /**
     * The "tabTitle" view.
     */
    @NonNull
    public final MediumTextView tabTitle;

    private ItemTabClientBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemTab,
            @NonNull BGABadgeRelativeLayout pointLayout, @NonNull ImageView tabImage,
            @NonNull MediumTextView tabTitle) {
        this.rootView = rootView;
        this.itemTab = itemTab;
        this.pointLayout = pointLayout;
        this.tabImage = tabImage;
        this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabClientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflating, so root stays the inflated view.
     * attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static ItemTabClientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabClientBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any id is checked.
            LinearLayout itemTab = (LinearLayout) rootView;

            id = R.id.pointLayout;
            // The view under this id must be a BGABadgeRelativeLayout, or the implicit cast from
            // the generic lookup throws ClassCastException.
            BGABadgeRelativeLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
            if (pointLayout == null) {
                break missingId;
            }

            id = R.id.tabImage;
            ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
            if (tabImage == null) {
                break missingId;
            }

            id = R.id.tabTitle;
            MediumTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }

            return new ItemTabClientBinding((LinearLayout) rootView, itemTab, pointLayout, tabImage,
                    tabTitle);
        }
        // Example: with pointLayout and tabImage found but no tabTitle, the message carries the
        // resource name of R.id.tabTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
