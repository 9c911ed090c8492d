/*
 * Gives typed access to the views of one inflated item_store_return_package layout. The inflate
 * overloads inflate that layout and pass it to bind, which finds four children by id in order.
 * bind constructs the binding only if all four exist; otherwise it throws a NullPointerException
 * naming the first missing id. Here itemLayout is a LinearLayout child found by id, not the
 * RelativeLayout root.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * A view binding for the item_store_return_package.xml layout.
 */
public final class ItemStoreReturnPackageBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to RelativeLayout, so any other root
     * class throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The "imgSelect" view that is a ImageView.
     */
    @NonNull
    public final ImageView imgSelect;

    /**
     * The "itemLayout" view that is a LinearLayout.
     */
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * The "textPackageIndex" view.
     */
    @NonNull
    public final MediumTextView textPackageIndex;

    /**
     * The "textPackageNumber" view.
     */
    @NonNull
    public final MediumTextView textPackageNumber;

    /**
     * Reached only from bind with views it has already null-checked, so no field is null.
     */
    private ItemStoreReturnPackageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgSelect, @NonNull LinearLayout itemLayout,
            @NonNull MediumTextView textPackageIndex, @NonNull MediumTextView textPackageNumber) {
        this.rootView = rootView;
        this.imgSelect = imgSelect;
        this.itemLayout = itemLayout;
        this.textPackageIndex = textPackageIndex;
        this.textPackageNumber = textPackageNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreReturnPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent lets the inflater build the root's layout params. The view is added to it
     * only when attachToParent is true, which then needs a non-null parent or addView throws
     * NullPointerException.
     */
    @NonNull
    public static ItemStoreReturnPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_return_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreReturnPackageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.imgSelect;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            // This itemLayout is a descendant found by id, not the root, so it can be missing and
            // break out like the others.
            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.textPackageIndex;
            MediumTextView textPackageIndex = ViewBindings.findChildViewById(rootView, id);
            if (textPackageIndex == null) {
                break missingId;
            }

            id = R.id.textPackageNumber;
            MediumTextView textPackageNumber = ViewBindings.findChildViewById(rootView, id);
            if (textPackageNumber == null) {
                break missingId;
            }

            return new ItemStoreReturnPackageBinding((RelativeLayout) rootView, imgSelect,
                    itemLayout, textPackageIndex, textPackageNumber);
        }
        // Example: with imgSelect and itemLayout found but textPackageIndex absent, id holds
        // R.id.textPackageIndex and textPackageNumber is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
