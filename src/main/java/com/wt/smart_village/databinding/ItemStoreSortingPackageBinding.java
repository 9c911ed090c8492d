/*
 * Gives typed access to the views of one inflated item_store_sorting_package layout, including a
 * nested RecyclerView. The inflate overloads inflate that layout and pass it to bind, which looks
 * up seven children by id in a fixed order. bind constructs the binding only when all seven are
 * found. The first missing id ends bind with a NullPointerException carrying that id's resource
 * name. itemLayout is a descendant LinearLayout, separate from the RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * A view binding for the item_store_sorting_package.xml layout.
 */
public final class ItemStoreSortingPackageBinding implements ViewBinding {
    /**
     * Root returned by getRoot and cast from the view passed to bind, so that view must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The "imgDelete" view that is a ImageView.
     */
    @NonNull
    public final ImageView imgDelete;

    /**
     * The "itemLayout" view that is a LinearLayout.
     */
    @NonNull
    public final LinearLayout itemLayout;

    /**
     * The "rvStandard" view that is a RecyclerView.
     */
    @NonNull
    public final RecyclerView rvStandard;

    /**
     * The "textCode" view that is a MediumTextView.
     */
    @NonNull
    public final MediumTextView textCode;

    /**
     * The "textPackageIndex" view.
     */
    @NonNull
    public final BoldTextView textPackageIndex;

    /**
     * The "textPackageSize" view.
     */
    @NonNull
    public final MediumTextView textPackageSize;

    /**
     * The "textPhoto" view.
     */
    @NonNull
    public final MediumTextView textPhoto;

    /**
     * Called only from bind after its seven null checks, so every field holds a found view and
     * never changes.
     */
    private ItemStoreSortingPackageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgDelete, @NonNull LinearLayout itemLayout,
            @NonNull RecyclerView rvStandard, @NonNull MediumTextView textCode,
            @NonNull BoldTextView textPackageIndex, @NonNull MediumTextView textPackageSize,
            @NonNull MediumTextView textPhoto) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.itemLayout = itemLayout;
        this.rvStandard = rvStandard;
        this.textCode = textCode;
        this.textPackageIndex = textPackageIndex;
        this.textPackageSize = textPackageSize;
        this.textPhoto = textPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreSortingPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout params during inflation; the root is added to it only
     * when attachToParent is true. inflate returns parent instead of the new view when its own
     * attach flag is set, hence the separate addView. attachToParent true with a null parent
     * throws NullPointerException.
     */
    @NonNull
    public static ItemStoreSortingPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_sorting_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind a view inflated elsewhere. Each found view must be of its declared class, or the
     * implicit cast from the generic lookup throws ClassCastException.
     */
    @NonNull
    public static ItemStoreSortingPackageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Example: a layout lacking both rvStandard and textPhoto fails on rvStandard, the earlier
        // of the two in this order, so only that id is reported.
        missingId: {
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.rvStandard;
            // Only the reference is kept; no adapter or layout manager is set on this RecyclerView
            // here.
            RecyclerView rvStandard = ViewBindings.findChildViewById(rootView, id);
            if (rvStandard == null) {
                break missingId;
            }

            id = R.id.textCode;
            MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
            if (textCode == null) {
                break missingId;
            }

            id = R.id.textPackageIndex;
            BoldTextView textPackageIndex = ViewBindings.findChildViewById(rootView, id);
            if (textPackageIndex == null) {
                break missingId;
            }

            id = R.id.textPackageSize;
            MediumTextView textPackageSize = ViewBindings.findChildViewById(rootView, id);
            if (textPackageSize == null) {
                break missingId;
            }

            id = R.id.textPhoto;
            MediumTextView textPhoto = ViewBindings.findChildViewById(rootView, id);
            if (textPhoto == null) {
                break missingId;
            }

            return new ItemStoreSortingPackageBinding((RelativeLayout) rootView, imgDelete,
                    itemLayout, rvStandard, textCode, textPackageIndex, textPackageSize, textPhoto);
        }
        // The int id becomes its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
