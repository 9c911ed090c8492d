/*
 * Wraps the item_message_list layout, a LinearLayout root containing a nested LinearLayout, three
 * MediumTextViews and a BGABadgeTextView, in typed fields. Both inflate overloads finish in bind.
 * bind checks openLayout, textContent, textOpen, textTime and textTitle in that order and throws
 * on the first absent one, so a returned binding has no null field. itemLayout is the root itself,
 * exposed a second time.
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

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemMessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final LinearLayout openLayout;

    @NonNull
    public final MediumTextView textContent;

    @NonNull
    public final MediumTextView textOpen;

    @NonNull
    public final MediumTextView textTime;

    /**
     * Typed as the badge view, unlike the other text fields, so the view found under
     * R.id.textTitle is taken as a BGABadgeTextView, not a MediumTextView.
     */
    @NonNull
    public final BGABadgeTextView textTitle;

    private ItemMessageListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayout, @NonNull LinearLayout openLayout,
            @NonNull MediumTextView textContent, @NonNull MediumTextView textOpen,
            @NonNull MediumTextView textTime, @NonNull BGABadgeTextView textTitle) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.openLayout = openLayout;
        this.textContent = textContent;
        this.textOpen = textOpen;
        this.textTime = textTime;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. With attachToParent true, the root is then added by addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast from the root before any lookup, so a root of the wrong type fails here with
            // ClassCastException before any ID check runs.
            LinearLayout itemLayout = (LinearLayout) rootView;

            // findChildViewById searches below rootView, so the bound children need not be direct
            // children of the root.
            id = R.id.openLayout;
            LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
            if (openLayout == null) {
                break missingId;
            }

            id = R.id.textContent;
            MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.textOpen;
            MediumTextView textOpen = ViewBindings.findChildViewById(rootView, id);
            if (textOpen == null) {
                break missingId;
            }

            id = R.id.textTime;
            MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            id = R.id.textTitle;
            BGABadgeTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemMessageListBinding((LinearLayout) rootView, itemLayout, openLayout,
                    textContent, textOpen, textTime, textTitle);
        }
        // For example, if only textTime is absent, the lookups for openLayout, textContent and
        // textOpen succeed. id is left at R.id.textTime, and the message ends in that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
