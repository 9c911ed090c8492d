/*
 * Wraps the item_keyboard layout, whose root is a single BoldTextView, so callers can reach it as
 * textKey. Inflating goes through bind, which does no child lookups and only checks the root for
 * null.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.library.weight.font.BoldTextView;
import com.wt.smart_village.R;

public final class ItemKeyboardBinding implements ViewBinding {
    @NonNull
    private final BoldTextView rootView;

    @NonNull
    public final BoldTextView textKey;

    private ItemKeyboardBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView textKey) {
        this.rootView = rootView;
        this.textKey = textKey;
    }

    @Override
    @NonNull
    public BoldTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only provides layout parameters. Attaching is left to addView, which is
        // skipped when attachToParent is false.
        View root = inflater.inflate(R.layout.item_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeyboardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // textKey and rootView are the same object. A root of any other type fails this cast with
        // ClassCastException.
        BoldTextView textKey = (BoldTextView) rootView;

        return new ItemKeyboardBinding((BoldTextView) rootView, textKey);
    }
}
