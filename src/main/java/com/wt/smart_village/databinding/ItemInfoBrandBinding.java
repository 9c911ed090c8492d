/*
 * Wraps the item_info_brand layout, a LinearLayout root holding an ImageView and a MediumTextView,
 * in typed fields. Both inflate overloads end in bind. bind looks up imgView, then textTitle, by
 * ID beneath the root, and throws on the first that is absent. A returned binding therefore always
 * has both children set.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemInfoBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final MediumTextView textTitle;

    private ItemInfoBrandBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
            @NonNull MediumTextView textTitle) {
        this.rootView = rootView;
        this.imgView = imgView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then adding the view by hand keeps the returned root the layout's
        // own view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_info_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBrandBinding bind(@NonNull View rootView) {
        int id;
        // id tracks which lookup is current. For example, if imgView is found but textTitle is
        // not, the exception names textTitle rather than imgView.
        missingId: {
            id = R.id.imgView;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemInfoBrandBinding((LinearLayout) rootView, imgView, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
