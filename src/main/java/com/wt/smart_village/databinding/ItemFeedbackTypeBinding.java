/*
 * Wraps the item_feedback_type layout, whose root is itself a single MediumTextView, in typed
 * fields. Both inflate overloads end in bind. Callers can also pass an existing root to bind
 * directly. Either way, getRoot and textTitle return the same view.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemFeedbackTypeBinding implements ViewBinding {
    @NonNull
    private final MediumTextView rootView;

    @NonNull
    public final MediumTextView textTitle;

    private ItemFeedbackTypeBinding(@NonNull MediumTextView rootView,
            @NonNull MediumTextView textTitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public MediumTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout parameters. Attaching
        // happens in addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed, because the root is the text view. A root of another type
        // fails this cast with ClassCastException.
        MediumTextView textTitle = (MediumTextView) rootView;

        return new ItemFeedbackTypeBinding((MediumTextView) rootView, textTitle);
    }
}
