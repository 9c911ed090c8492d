/*
 * Gives typed access to the views of one inflated pickerview_custom_options layout: three
 * WheelView columns, a title and two more text views. The inflate overloads inflate the layout and
 * pass it to bind, which looks up seven children by id in order. bind builds the binding only when
 * all seven exist; the first missing id ends bind with a NullPointerException naming it.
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

import com.contrarywind.view.WheelView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * A view binding for the pickerview_custom_options.xml layout.
 */
public final class PickerviewCustomOptionsBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the passed view to LinearLayout, so another root class
     * throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The "btnCancel" view.
     */
    @NonNull
    public final MediumTextView btnCancel;

    /**
     * The "btnConfirm" view.
     */
    @NonNull
    public final MediumTextView btnConfirm;

    /**
     * The "options1" view that is a WheelView.
     */
    @NonNull
    public final WheelView options1;

    /**
     * The "options2" view that is a WheelView.
     */
    @NonNull
    public final WheelView options2;

    /**
     * The "options3" view that is a WheelView.
     */
    @NonNull
    public final WheelView options3;

    /**
     * The "optionspicker" view that is a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionspicker;

    /**
     * The "textTitle" view.
     */
    @NonNull
    public final MediumTextView textTitle;

    /**
     * Only bind calls this, after null-checking all seven views, so no field is ever null.
     */
    private PickerviewCustomOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnConfirm,
            @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
            @NonNull LinearLayout optionspicker, @NonNull MediumTextView textTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.optionspicker = optionspicker;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerviewCustomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout params. The root is added to it by addView when
     * attachToParent is true, which keeps root as the inflated view; a null parent then throws
     * NullPointerException.
     */
    @NonNull
    public static PickerviewCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pickerview_custom_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerviewCustomOptionsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Example: if options1 and options2 are found but options3 is absent, id holds
        // R.id.options3, and optionspicker and textTitle are not looked up.
        missingId: {
            id = R.id.btnCancel;
            MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.options1;
            // Each wheel must be a WheelView, or the implicit cast from the generic lookup throws
            // ClassCastException rather than breaking out.
            WheelView options1 = ViewBindings.findChildViewById(rootView, id);
            if (options1 == null) {
                break missingId;
            }

            id = R.id.options2;
            WheelView options2 = ViewBindings.findChildViewById(rootView, id);
            if (options2 == null) {
                break missingId;
            }

            id = R.id.options3;
            WheelView options3 = ViewBindings.findChildViewById(rootView, id);
            if (options3 == null) {
                break missingId;
            }

            id = R.id.optionspicker;
            // optionspicker is a descendant found by id, separate from the LinearLayout root, so
            // it can be missing.
            LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
            if (optionspicker == null) {
                break missingId;
            }

            id = R.id.textTitle;
            MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed.
            return new PickerviewCustomOptionsBinding((LinearLayout) rootView, btnCancel,
                    btnConfirm, options1, options2, options3, optionspicker, textTitle);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
