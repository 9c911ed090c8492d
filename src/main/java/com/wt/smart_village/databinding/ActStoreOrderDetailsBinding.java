/*
 * Holds typed references to the views of the act_store_order_details layout so callers can use
 * them without their own lookups. Instances are created only by bind, either on an existing view
 * tree or through inflate, which inflates the layout and then binds it. bind looks up each
 * required view by ID in a fixed order and throws NullPointerException naming the first ID it
 * cannot find. Otherwise it builds the binding, casting the root to LinearLayout. Every field is
 * final and set once, so a binding keeps pointing at the views it was built with.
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

/**
 * Each public field is final and non-null and is set once by the private constructor, so an
 * instance cannot be repointed at other views after bind returns.
 */
public final class ActStoreOrderDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, private and exposed only through getRoot. bind fills it by
   * casting the view it was given, so that view must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnPicking;

  @NonNull
  public final MediumTextView btnReturn;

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
  public final LinearLayout recceiveCodeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final RecyclerView rvCode;

  @NonNull
  public final LinearLayout sendedLayout;

  @NonNull
  public final MediumTextView textAddress;

  /**
   * Declared as BoldTextView, unlike most text fields here. bind assigns the looked-up view to
   * this type, so the view with ID textCall must be a BoldTextView or a subclass of it.
   */
  @NonNull
  public final BoldTextView textCall;

  @NonNull
  public final MediumTextView textCancelTime;

  @NonNull
  public final MediumTextView textCodeTitle;

  @NonNull
  public final BoldTextView textCommissionPrice;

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

  @NonNull
  public final MediumTextView textPayPrice;

  @NonNull
  public final MediumTextView textPrice;

  @NonNull
  public final MediumTextView textRemark;

  @NonNull
  public final MediumTextView textSendTime;

  @NonNull
  public final MediumTextView textStationTitle;

  /**
   * Typed as a plain TextView, so any TextView subclass with this ID passes the lookup, but
   * callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView textStatus;

  @NonNull
  public final MediumTextView textStatusTips;

  @NonNull
  public final MediumTextView textTips;

  @NonNull
  public final MediumTextView textUserInfo;

  /**
   * Typed as View, the widest type, so a view of any class with this ID is accepted and only a
   * missing view makes bind fail for it.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final LinearLayout waitDeliveryLayoout;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. It
   * copies each argument into its field and checks nothing, relying on bind to have rejected
   * missing views first.
   */
  private ActStoreOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnPicking,
      @NonNull MediumTextView btnReturn, @NonNull LinearLayout cancelLayout,
      @NonNull LinearLayout completeLayout, @NonNull LinearLayout deliveryInfoLayoout,
      @NonNull LinearLayout deliveryTitleLayoout, @NonNull LinearLayout funLayout,
      @NonNull ImageView imgCopy, @NonNull ImageView imgReceive,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout recceiveCodeLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout remarkLayout, @NonNull RecyclerView rvCode,
      @NonNull LinearLayout sendedLayout, @NonNull MediumTextView textAddress,
      @NonNull BoldTextView textCall, @NonNull MediumTextView textCancelTime,
      @NonNull MediumTextView textCodeTitle, @NonNull BoldTextView textCommissionPrice,
      @NonNull MediumTextView textCompleteTime, @NonNull MediumTextView textCreateTime,
      @NonNull MediumTextView textDeliveryUserName, @NonNull MediumTextView textMobile,
      @NonNull MediumTextView textOrderSn, @NonNull MediumTextView textPayPrice,
      @NonNull MediumTextView textPrice, @NonNull MediumTextView textRemark,
      @NonNull MediumTextView textSendTime, @NonNull MediumTextView textStationTitle,
      @NonNull TextView textStatus, @NonNull MediumTextView textStatusTips,
      @NonNull MediumTextView textTips, @NonNull MediumTextView textUserInfo,
      @NonNull View vBackground, @NonNull LinearLayout waitDeliveryLayoout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPicking = btnPicking;
    this.btnReturn = btnReturn;
    this.cancelLayout = cancelLayout;
    this.completeLayout = completeLayout;
    this.deliveryInfoLayoout = deliveryInfoLayoout;
    this.deliveryTitleLayoout = deliveryTitleLayoout;
    this.funLayout = funLayout;
    this.imgCopy = imgCopy;
    this.imgReceive = imgReceive;
    this.nestedScrollView = nestedScrollView;
    this.recceiveCodeLayout = recceiveCodeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.remarkLayout = remarkLayout;
    this.rvCode = rvCode;
    this.sendedLayout = sendedLayout;
    this.textAddress = textAddress;
    this.textCall = textCall;
    this.textCancelTime = textCancelTime;
    this.textCodeTitle = textCodeTitle;
    this.textCommissionPrice = textCommissionPrice;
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
    this.textTips = textTips;
    this.textUserInfo = textUserInfo;
    this.vBackground = vBackground;
    this.waitDeliveryLayoout = waitDeliveryLayoout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; for an instance made by inflate this
    // is the freshly inflated root.
    return rootView;
  }

  @NonNull
  public static ActStoreOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout parameters can be built for it, but always passes false for
    // attaching. This keeps the returned View the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.act_store_order_details, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, and its lookups search below root, so whether the root was
    // attached does not change which views it finds.
    return bind(root);
  }

  /**
   * Resolves every required child view under rootView, one at a time in a fixed order, and returns
   * a new binding only if all are found. rootView must be a LinearLayout that holds every ID
   * checked below.
   */
  @NonNull
  public static ActStoreOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID of the view that was
    // not found. On success it is never read.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById is generic, so the result is cast to MediumTextView at this assignment.
      // A view with this ID but an unrelated class throws ClassCastException here instead of
      // reaching the null check.
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPicking;
      MediumTextView btnPicking = ViewBindings.findChildViewById(rootView, id);
      if (btnPicking == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      MediumTextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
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

      id = R.id.recceiveCodeLayout;
      LinearLayout recceiveCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recceiveCodeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The SmartRefreshLayout is stored as found. No listener or refresh state is set during
      // binding, so configuring it is left to the code that uses this binding.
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

      // rvCode is a second RecyclerView with its own ID, checked separately from recyclerView.
      // Both must be present for bind to succeed.
      id = R.id.rvCode;
      RecyclerView rvCode = ViewBindings.findChildViewById(rootView, id);
      if (rvCode == null) {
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

      id = R.id.textCall;
      BoldTextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.textCancelTime;
      MediumTextView textCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (textCancelTime == null) {
        break missingId;
      }

      id = R.id.textCodeTitle;
      MediumTextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTitle == null) {
        break missingId;
      }

      id = R.id.textCommissionPrice;
      BoldTextView textCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCommissionPrice == null) {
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

      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // named. For example, if both textMobile and textRemark are missing, the exception names
      // textMobile because its check comes first.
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
      MediumTextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 38 child views were found.
      id = R.id.waitDeliveryLayoout;
      LinearLayout waitDeliveryLayoout = ViewBindings.findChildViewById(rootView, id);
      if (waitDeliveryLayoout == null) {
        break missingId;
      }

      // The root is not looked up by ID. It is cast straight to LinearLayout after all child
      // lookups have succeeded, and the cast throws ClassCastException if rootView is any other
      // type.
      return new ActStoreOrderDetailsBinding((LinearLayout) rootView, btnCancel, btnPicking,
          btnReturn, cancelLayout, completeLayout, deliveryInfoLayoout, deliveryTitleLayoout,
          funLayout, imgCopy, imgReceive, nestedScrollView, recceiveCodeLayout, recyclerView,
          refreshLayout, remarkLayout, rvCode, sendedLayout, textAddress, textCall, textCancelTime,
          textCodeTitle, textCommissionPrice, textCompleteTime, textCreateTime,
          textDeliveryUserName, textMobile, textOrderSn, textPayPrice, textPrice, textRemark,
          textSendTime, textStationTitle, textStatus, textStatusTips, textTips, textUserInfo,
          vBackground, waitDeliveryLayoout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws rather than returning null, so bind never returns null and callers
    // need no null check on its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
