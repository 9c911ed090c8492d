/*
 * Holds typed, final references to the order-details layout's root LinearLayout and to each child
 * view that bind requires. An instance comes from inflate, which builds the tree from
 * R.layout.act_order_details and passes it to bind, or from calling bind on an existing tree. bind
 * checks each required id in the order the fields are declared. It returns a fully populated
 * object only when every id is found, and otherwise throws with the name of the first absent id.
 * Unlike the comment-info binding, the refresh layout here is an ordinary child found by id, not
 * the root.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActOrderDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout, so a layout with a
     * different root class fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MediumTextView btnAddComment;

    @NonNull
    public final MediumTextView btnComment;

    @NonNull
    public final MediumTextView btnComplaint;

    @NonNull
    public final MediumTextView btnConfirm;

    @NonNull
    public final MediumTextView btnContact;

    /**
     * A plain TextView, unlike the other btn fields, which are MediumTextView; the layout element
     * with this id must be a TextView or subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final TextView btnPay;

    @NonNull
    public final LinearLayout cancelLayout;

    @NonNull
    public final LinearLayout completeLayout;

    @NonNull
    public final LinearLayout deliveryInfoLayoout;

    @NonNull
    public final LinearLayout deliveryTitleLayoout;

    @NonNull
    public final LinearLayout funLayout;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final ImageView imgReceive;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found by id among the root's descendants rather than being the root, so bind fails if the
     * layout drops it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout remarkLayout;

    @NonNull
    public final LinearLayout sendedLayout;

    @NonNull
    public final MediumTextView textAddress;

    @NonNull
    public final MediumTextView textCancelTime;

    @NonNull
    public final MediumTextView textCompleteTime;

    @NonNull
    public final MediumTextView textCreateTime;

    @NonNull
    public final MediumTextView textDeliveryUserName;

    @NonNull
    public final MediumTextView textMobile;

    @NonNull
    public final MediumTextView textOrderSn;

    /**
     * The only BoldTextView field; as with every field, the declared class is what bind casts the
     * found view to.
     */
    @NonNull
    public final BoldTextView textPayPrice;

    @NonNull
    public final MediumTextView textPrice;

    @NonNull
    public final MediumTextView textRemark;

    @NonNull
    public final MediumTextView textSendTime;

    @NonNull
    public final MediumTextView textStationTitle;

    /**
     * Plain TextView like btnPay; changing the layout element to an unrelated view class makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final TextView textStatus;

    @NonNull
    public final MediumTextView textStatusTips;

    @NonNull
    public final MediumTextView textStatusTips1;

    @NonNull
    public final MediumTextView textTips;

    @NonNull
    public final MediumTextView textUserInfo;

    /**
     * Typed as View, so any view class carrying this id satisfies the lookup; only its absence
     * fails.
     */
    @NonNull
    public final View vBackground;

    @NonNull
    public final LinearLayout waitDeliveryLayoout;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * succeeded. Many parameters share the MediumTextView type, so swapping two arguments would
     * still compile and silently wire the wrong view to a field.
     */
    private ActOrderDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull MediumTextView btnAddComment, @NonNull MediumTextView btnComment,
            @NonNull MediumTextView btnComplaint, @NonNull MediumTextView btnConfirm,
            @NonNull MediumTextView btnContact, @NonNull TextView btnPay,
            @NonNull LinearLayout cancelLayout, @NonNull LinearLayout completeLayout,
            @NonNull LinearLayout deliveryInfoLayoout, @NonNull LinearLayout deliveryTitleLayoout,
            @NonNull LinearLayout funLayout, @NonNull ImageView imgCopy,
            @NonNull ImageView imgReceive, @NonNull NestedScrollView nestedScrollView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull LinearLayout remarkLayout, @NonNull LinearLayout sendedLayout,
            @NonNull MediumTextView textAddress, @NonNull MediumTextView textCancelTime,
            @NonNull MediumTextView textCompleteTime, @NonNull MediumTextView textCreateTime,
            @NonNull MediumTextView textDeliveryUserName, @NonNull MediumTextView textMobile,
            @NonNull MediumTextView textOrderSn, @NonNull BoldTextView textPayPrice,
            @NonNull MediumTextView textPrice, @NonNull MediumTextView textRemark,
            @NonNull MediumTextView textSendTime, @NonNull MediumTextView textStationTitle,
            @NonNull TextView textStatus, @NonNull MediumTextView textStatusTips,
            @NonNull MediumTextView textStatusTips1, @NonNull MediumTextView textTips,
            @NonNull MediumTextView textUserInfo, @NonNull View vBackground,
            @NonNull LinearLayout waitDeliveryLayoout) {
        this.rootView = rootView;
        this.btnAddComment = btnAddComment;
        this.btnComment = btnComment;
        this.btnComplaint = btnComplaint;
        this.btnConfirm = btnConfirm;
        this.btnContact = btnContact;
        this.btnPay = btnPay;
        this.cancelLayout = cancelLayout;
        this.completeLayout = completeLayout;
        this.deliveryInfoLayoout = deliveryInfoLayoout;
        this.deliveryTitleLayoout = deliveryTitleLayoout;
        this.funLayout = funLayout;
        this.imgCopy = imgCopy;
        this.imgReceive = imgReceive;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.remarkLayout = remarkLayout;
        this.sendedLayout = sendedLayout;
        this.textAddress = textAddress;
        this.textCancelTime = textCancelTime;
        this.textCompleteTime = textCompleteTime;
        this.textCreateTime = textCreateTime;
        this.textDeliveryUserName = textDeliveryUserName;
        this.textMobile = textMobile;
        this.textOrderSn = textOrderSn;
        this.textPayPrice = textPayPrice;
        this.textPrice = textPrice;
        this.textRemark = textRemark;
        this.textSendTime = textSendTime;
        this.textStationTitle = textStationTitle;
        this.textStatus = textStatus;
        this.textStatusTips = textStatusTips;
        this.textStatusTips1 = textStatusTips1;
        this.textTips = textTips;
        this.textUserInfo = textUserInfo;
        this.vBackground = vBackground;
        this.waitDeliveryLayoout = waitDeliveryLayoout;
    }

    /**
     * Returns the LinearLayout that bind was given, not refreshLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach; the root gets no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater returns the
        // layout root itself rather than the parent, which is the view bind must receive;
        // attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.act_order_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here,
            // before bind runs.
            parent.addView(root);
        }
        // The lookups run after attaching but search only beneath root, so views elsewhere in the
        // parent cannot satisfy a required id.
        return bind(root);
    }

    @NonNull
    public static ActOrderDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block: each failed lookup breaks out with id still set to the id just tried, and
        // every later lookup is skipped. As a result, only the first missing view is reported even
        // when several are absent.
        missingId: {
            // Ids are checked in field declaration order; a layout missing both btnComment and
            // textRemark reports btnComment.
            id = R.id.btnAddComment;
            MediumTextView btnAddComment = ViewBindings.findChildViewById(rootView, id);
            if (btnAddComment == null) {
                break missingId;
            }

            id = R.id.btnComment;
            MediumTextView btnComment = ViewBindings.findChildViewById(rootView, id);
            if (btnComment == null) {
                break missingId;
            }

            id = R.id.btnComplaint;
            MediumTextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
            if (btnComplaint == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnContact;
            MediumTextView btnContact = ViewBindings.findChildViewById(rootView, id);
            if (btnContact == null) {
                break missingId;
            }

            // If the element with this id became a class that is not a TextView, the implicit cast
            // on this assignment throws ClassCastException instead of taking the missing-id path.
            id = R.id.btnPay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.cancelLayout;
            LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLayout == null) {
                break missingId;
            }

            id = R.id.completeLayout;
            LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
            if (completeLayout == null) {
                break missingId;
            }

            id = R.id.deliveryInfoLayoout;
            LinearLayout deliveryInfoLayoout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoLayoout == null) {
                break missingId;
            }

            id = R.id.deliveryTitleLayoout;
            LinearLayout deliveryTitleLayoout = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTitleLayoout == null) {
                break missingId;
            }

            id = R.id.funLayout;
            LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
            if (funLayout == null) {
                break missingId;
            }

            id = R.id.imgCopy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.imgReceive;
            ImageView imgReceive = ViewBindings.findChildViewById(rootView, id);
            if (imgReceive == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Searched for like any other child, so an absent refresh layout triggers the
            // missing-id error rather than a cast failure.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.remarkLayout;
            LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarkLayout == null) {
                break missingId;
            }

            id = R.id.sendedLayout;
            LinearLayout sendedLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendedLayout == null) {
                break missingId;
            }

            id = R.id.textAddress;
            MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = R.id.textCancelTime;
            MediumTextView textCancelTime = ViewBindings.findChildViewById(rootView, id);
            if (textCancelTime == null) {
                break missingId;
            }

            id = R.id.textCompleteTime;
            MediumTextView textCompleteTime = ViewBindings.findChildViewById(rootView, id);
            if (textCompleteTime == null) {
                break missingId;
            }

            id = R.id.textCreateTime;
            MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (textCreateTime == null) {
                break missingId;
            }

            id = R.id.textDeliveryUserName;
            MediumTextView textDeliveryUserName = ViewBindings.findChildViewById(rootView, id);
            if (textDeliveryUserName == null) {
                break missingId;
            }

            id = R.id.textMobile;
            MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
            if (textMobile == null) {
                break missingId;
            }

            id = R.id.textOrderSn;
            MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
            if (textOrderSn == null) {
                break missingId;
            }

            id = R.id.textPayPrice;
            BoldTextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPayPrice == null) {
                break missingId;
            }

            id = R.id.textPrice;
            MediumTextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.textRemark;
            MediumTextView textRemark = ViewBindings.findChildViewById(rootView, id);
            if (textRemark == null) {
                break missingId;
            }

            id = R.id.textSendTime;
            MediumTextView textSendTime = ViewBindings.findChildViewById(rootView, id);
            if (textSendTime == null) {
                break missingId;
            }

            id = R.id.textStationTitle;
            MediumTextView textStationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textStationTitle == null) {
                break missingId;
            }

            id = R.id.textStatus;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.textStatusTips;
            MediumTextView textStatusTips = ViewBindings.findChildViewById(rootView, id);
            if (textStatusTips == null) {
                break missingId;
            }

            id = R.id.textStatusTips1;
            MediumTextView textStatusTips1 = ViewBindings.findChildViewById(rootView, id);
            if (textStatusTips1 == null) {
                break missingId;
            }

            id = R.id.textTips;
            MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
            if (textTips == null) {
                break missingId;
            }

            id = R.id.textUserInfo;
            MediumTextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (textUserInfo == null) {
                break missingId;
            }

            // Any view class passes here because the target type is View; only absence fails.
            id = R.id.vBackground;
            View vBackground = ViewBindings.findChildViewById(rootView, id);
            if (vBackground == null) {
                break missingId;
            }

            // Last lookup; getting past it means every required view was found.
            id = R.id.waitDeliveryLayoout;
            LinearLayout waitDeliveryLayoout = ViewBindings.findChildViewById(rootView, id);
            if (waitDeliveryLayoout == null) {
                break missingId;
            }

            // Builds the object in one step only after all lookups succeeded, so a partly bound
            // instance is never created. rootView is cast here, so a root that is not a
            // LinearLayout throws ClassCastException only after all lookups have passed.
            return new ActOrderDetailsBinding((LinearLayout) rootView, btnAddComment, btnComment,
                    btnComplaint, btnConfirm, btnContact, btnPay, cancelLayout, completeLayout,
                    deliveryInfoLayoout, deliveryTitleLayoout, funLayout, imgCopy, imgReceive,
                    nestedScrollView, recyclerView, refreshLayout, remarkLayout, sendedLayout,
                    textAddress, textCancelTime, textCompleteTime, textCreateTime,
                    textDeliveryUserName, textMobile, textOrderSn, textPayPrice, textPrice,
                    textRemark, textSendTime, textStationTitle, textStatus, textStatusTips,
                    textStatusTips1, textTips, textUserInfo, vBackground, waitDeliveryLayoout);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // exact layout id; the error is raised as NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
