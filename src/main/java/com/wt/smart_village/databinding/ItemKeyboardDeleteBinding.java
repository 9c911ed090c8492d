/*
 * Wraps the item_keyboard_delete layout, whose root is a LinearLayout with no bound children. That
 * root is exposed both through getRoot and as itemLayout. The inflate overloads hand the inflated
 * root to bind, which only rejects null and casts.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wt.smart_village.R;

public final class ItemKeyboardDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    private ItemKeyboardDeleteBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLayout) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout root is what gets returned. With attachToParent true,
        // parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.item_keyboard_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeyboardDeleteBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Nothing below the root is looked up, so bind cannot fail on an absent ID. It fails only
        // on a null root or one that is not a LinearLayout.
        LinearLayout itemLayout = (LinearLayout) rootView;

        return new ItemKeyboardDeleteBinding((LinearLayout) rootView, itemLayout);
    }
}
