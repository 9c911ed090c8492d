/*
 * Wraps the item_help layout, a LinearLayout root holding two MediumTextView children, in typed
 * fields. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by ID. It either returns a binding or throws, naming the first ID it could not
 * find. itemLayout is the root itself, so only the two text views can be reported absent.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final MediumTextView textAnswer;

    @NonNull
    public final MediumTextView textQuestion;

    private ItemHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
            @NonNull MediumTextView textAnswer, @NonNull MediumTextView textQuestion) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.textAnswer = textAnswer;
        this.textQuestion = textQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView afterwards means the returned root is always
        // the layout's own view, not parent. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.item_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHelpBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID just
        // tried. For example, if textAnswer is found but textQuestion is not, id is left at
        // R.id.textQuestion. The code after the block turns that into a resource name for the
        // message.
        missingId: {
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.textAnswer;
            MediumTextView textAnswer = ViewBindings.findChildViewById(rootView, id);
            if (textAnswer == null) {
                break missingId;
            }

            id = R.id.textQuestion;
            MediumTextView textQuestion = ViewBindings.findChildViewById(rootView, id);
            if (textQuestion == null) {
                break missingId;
            }

            return new ItemHelpBinding((LinearLayout) rootView, itemLayout, textAnswer,
                    textQuestion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
