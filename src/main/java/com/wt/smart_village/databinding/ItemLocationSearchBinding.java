/*
 * Wraps the item_location_search layout, a LinearLayout root with an ImageView and two
 * MediumTextView children, in typed fields. The inflate overloads create the tree and pass its
 * root to bind. bind resolves imgSelect, textAddress and textTitle in that order and throws on the
 * first one absent. itemLayout and getRoot both return the root itself.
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

public final class ItemLocationSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgSelect;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final MediumTextView textAddress;

    @NonNull
    public final MediumTextView textTitle;

    private ItemLocationSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
            @NonNull LinearLayout itemLayout, @NonNull MediumTextView textAddress,
            @NonNull MediumTextView textTitle) {
        this.rootView = rootView;
        this.imgSelect = imgSelect;
        this.itemLayout = itemLayout;
        this.textAddress = textAddress;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is carried out by addView after inflation rather than by the inflater. So
        // the value returned by inflate is the layout root, not parent.
        View root = inflater.inflate(R.layout.item_location_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every lookup one shared error exit. A null result breaks out
        // with id still holding the ID that failed.
        missingId: {
            id = R.id.imgSelect;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            // Taken straight from the root, so itemLayout needs no ID and can never be the view
            // named in the error. A root that is not a LinearLayout throws ClassCastException
            // here, after imgSelect was found.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.textAddress;
            MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemLocationSearchBinding((LinearLayout) rootView, imgSelect, itemLayout,
                    textAddress, textTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
