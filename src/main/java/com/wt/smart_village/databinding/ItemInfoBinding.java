/*
 * Wraps the item_info layout, a LinearLayout root with a BGAImageView and two MediumTextView
 * children, in typed fields. inflate builds the tree and hands its root to bind. bind checks the
 * children in a fixed order (imgCover, textContent, textTitle) and stops at the first one absent.
 * A returned binding exposes the root twice, through getRoot and as itemLayout.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BGAImageView imgCover;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final MediumTextView textContent;

    @NonNull
    public final MediumTextView textTitle;

    private ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imgCover,
            @NonNull LinearLayout itemLayout, @NonNull MediumTextView textContent,
            @NonNull MediumTextView textTitle) {
        this.rootView = rootView;
        this.imgCover = imgCover;
        this.itemLayout = itemLayout;
        this.textContent = textContent;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. When attachToParent is true, the root is
        // added with addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgCover;
            BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            // No lookup is needed, because itemLayout is the root. If the root is not a
            // LinearLayout, this cast throws ClassCastException instead of reaching the missing-ID
            // path. That happens only after imgCover has been found.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.textContent;
            MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemInfoBinding((LinearLayout) rootView, imgCover, itemLayout, textContent,
                    textTitle);
        }
        // Reached only through a break, with id naming the first absent child. The failure is
        // reported as a NullPointerException whose message ends in the full resource name of that
        // ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
