/*
 * Binds the order-pay layout, whose root is a RelativeLayout, to typed final references for two
 * LinearLayouts, four ImageViews, the pay button and three text views. inflate builds the tree
 * from R.layout.act_order_pay and passes it to bind; bind can also be called on an existing tree.
 * bind looks up each id in declaration order and returns a populated instance, or throws naming
 * the first id it did not find.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActOrderPayBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a layout with
     * another root class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout aliPayLayout;

    @NonNull
    public final MediumTextView btnPay;

    @NonNull
    public final ImageView imgAliPay;

    @NonNull
    public final ImageView imgChooseAliPay;

    @NonNull
    public final ImageView imgChooseWx;

    @NonNull
    public final ImageView imgWX;

    @NonNull
    public final MediumTextView textEndMinutes;

    @NonNull
    public final MediumTextView textEndTime;

    /**
     * Declared as plain TextView while btnPay here is MediumTextView; bind casts each found view
     * to its field's class, so the layout elements must match.
     */
    @NonNull
    public final TextView textPayPrice;

    @NonNull
    public final LinearLayout wxLayout;

    /**
     * Private; instances come only from bind, after every reference has been found non-null.
     */
    private ActOrderPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aliPayLayout,
            @NonNull MediumTextView btnPay, @NonNull ImageView imgAliPay,
            @NonNull ImageView imgChooseAliPay, @NonNull ImageView imgChooseWx,
            @NonNull ImageView imgWX, @NonNull MediumTextView textEndMinutes,
            @NonNull MediumTextView textEndTime, @NonNull TextView textPayPrice,
            @NonNull LinearLayout wxLayout) {
        this.rootView = rootView;
        this.aliPayLayout = aliPayLayout;
        this.btnPay = btnPay;
        this.imgAliPay = imgAliPay;
        this.imgChooseAliPay = imgChooseAliPay;
        this.imgChooseWx = imgChooseWx;
        this.imgWX = imgWX;
        this.textEndMinutes = textEndMinutes;
        this.textEndTime = textEndTime;
        this.textPayPrice = textPayPrice;
        this.wxLayout = wxLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOrderPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, which bind needs; when
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.act_order_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActOrderPayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A lookup that returns null breaks out with id still naming it and skips the rest, so the
        // first absent view in this order is the one reported.
        missingId: {
            id = R.id.aliPayLayout;
            LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
            if (aliPayLayout == null) {
                break missingId;
            }

            id = R.id.btnPay;
            MediumTextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.imgAliPay;
            ImageView imgAliPay = ViewBindings.findChildViewById(rootView, id);
            if (imgAliPay == null) {
                break missingId;
            }

            id = R.id.imgChooseAliPay;
            ImageView imgChooseAliPay = ViewBindings.findChildViewById(rootView, id);
            if (imgChooseAliPay == null) {
                break missingId;
            }

            id = R.id.imgChooseWx;
            ImageView imgChooseWx = ViewBindings.findChildViewById(rootView, id);
            if (imgChooseWx == null) {
                break missingId;
            }

            id = R.id.imgWX;
            ImageView imgWX = ViewBindings.findChildViewById(rootView, id);
            if (imgWX == null) {
                break missingId;
            }

            id = R.id.textEndMinutes;
            MediumTextView textEndMinutes = ViewBindings.findChildViewById(rootView, id);
            if (textEndMinutes == null) {
                break missingId;
            }

            id = R.id.textEndTime;
            MediumTextView textEndTime = ViewBindings.findChildViewById(rootView, id);
            if (textEndTime == null) {
                break missingId;
            }

            id = R.id.textPayPrice;
            TextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPayPrice == null) {
                break missingId;
            }

            id = R.id.wxLayout;
            LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
            if (wxLayout == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast to RelativeLayout happens
            // here, after the lookups.
            return new ActOrderPayBinding((RelativeLayout) rootView, aliPayLayout, btnPay,
                    imgAliPay, imgChooseAliPay, imgChooseWx, imgWX, textEndMinutes, textEndTime,
                    textPayPrice, wxLayout);
        }
        // Converts the numeric id to its resource name for the message; a missing view surfaces as
        // NullPointerException rather than as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
