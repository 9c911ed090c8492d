/*
 * Binds the twenty-nine id-carrying views of the act_courier_order_details layout to typed public
 * fields. The single-argument inflate delegates to the three-argument one, which inflates the
 * layout, optionally attaches it, and then calls bind. bind looks up each id under the root in
 * field order and throws on the first one not found, so a binding is either fully populated or
 * never created. Callers then read the fields directly; the object keeps no state beyond these
 * final references and the root.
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
 * Built only through bind, since the constructor is private. Every field is set once and refers to
 * a view inside the tree returned by getRoot.
 */
public final class ActCourierOrderDetailsBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts to LinearLayout, so a root of another class
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCall;

  @NonNull
  public final MediumTextView btnCompleteScan;

  @NonNull
  public final MediumTextView btnDeliver;

  @NonNull
  public final MediumTextView btnNavigation;

  @NonNull
  public final MediumTextView btnPickUpComplete;

  @NonNull
  public final MediumTextView btnPickUpScan;

  @NonNull
  public final LinearLayout completeLayout;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgReceive;

  /**
   * Looked up under the root like every other field. findChildViewById searches each child's whole
   * subtree, so views nested inside this scroll view are still found from the root.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final LinearLayout sendedLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textCompleteTime;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final MediumTextView textOrderSn;

  /**
   * Declared as BoldTextView unlike its neighbours, so the view with this id in the layout must be
   * that class or a subclass.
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
   * Declared as a plain TextView, so the lookup only requires the view with this id to be a
   * TextView or a subclass of it.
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
   * Typed as View, so any widget with this id satisfies the cast in bind; only a missing id can
   * make it fail.
   */
  @NonNull
  public final View vBackground;

  /**
   * Arguments are positional and many share the MediumTextView type, so swapping two of them in
   * the call from bind still compiles but silently binds the wrong widgets to the fields.
   */
  private ActCourierOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnCall, @NonNull MediumTextView btnCompleteScan,
      @NonNull MediumTextView btnDeliver, @NonNull MediumTextView btnNavigation,
      @NonNull MediumTextView btnPickUpComplete, @NonNull MediumTextView btnPickUpScan,
      @NonNull LinearLayout completeLayout, @NonNull LinearLayout funLayout,
      @NonNull ImageView imgCopy, @NonNull ImageView imgReceive,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout remarkLayout,
      @NonNull LinearLayout sendedLayout, @NonNull MediumTextView textAddress,
      @NonNull MediumTextView textCompleteTime, @NonNull MediumTextView textCreateTime,
      @NonNull MediumTextView textOrderSn, @NonNull BoldTextView textPayPrice,
      @NonNull MediumTextView textPrice, @NonNull MediumTextView textRemark,
      @NonNull MediumTextView textSendTime, @NonNull MediumTextView textStationTitle,
      @NonNull TextView textStatus, @NonNull MediumTextView textStatusTips,
      @NonNull MediumTextView textTips, @NonNull MediumTextView textUserInfo,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCompleteScan = btnCompleteScan;
    this.btnDeliver = btnDeliver;
    this.btnNavigation = btnNavigation;
    this.btnPickUpComplete = btnPickUpComplete;
    this.btnPickUpScan = btnPickUpScan;
    this.completeLayout = completeLayout;
    this.funLayout = funLayout;
    this.imgCopy = imgCopy;
    this.imgReceive = imgReceive;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.remarkLayout = remarkLayout;
    this.sendedLayout = sendedLayout;
    this.textAddress = textAddress;
    this.textCompleteTime = textCompleteTime;
    this.textCreateTime = textCreateTime;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, which the ViewBinding interface allows through a
    // covariant return.
    return rootView;
  }

  @NonNull
  public static ActCourierOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCourierOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can produce matching layout params. attachToRoot is
    // false so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.act_courier_order_details, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach has already happened when bind runs, so a missing id throws after the root has
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActCourierOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the view that was
    // absent. For example, if textTips and vBackground are both missing, textTips is checked first
    // and its id is the one reported.
    missingId: {
      id = R.id.btnCall;
      // findChildViewById returns the first match it finds while walking the root's children in
      // order, so if two descendants share an id, the earlier subtree's view is bound.
      MediumTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCompleteScan;
      MediumTextView btnCompleteScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteScan == null) {
        break missingId;
      }

      id = R.id.btnDeliver;
      MediumTextView btnDeliver = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliver == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      MediumTextView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnPickUpComplete;
      MediumTextView btnPickUpComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnPickUpComplete == null) {
        break missingId;
      }

      id = R.id.btnPickUpScan;
      MediumTextView btnPickUpScan = ViewBindings.findChildViewById(rootView, id);
      if (btnPickUpScan == null) {
        break missingId;
      }

      id = R.id.completeLayout;
      LinearLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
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

      id = R.id.textOrderSn;
      MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSn == null) {
        break missingId;
      }

      id = R.id.textPayPrice;
      // The generic lookup is enforced by a cast at this assignment: a view with this id that is
      // not a BoldTextView throws ClassCastException here rather than returning null.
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
      // Being typed as View, this lookup can only fail through the null check, never through the
      // cast.
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned a view; the arguments must stay in the
      // constructor's parameter order.
      return new ActCourierOrderDetailsBinding((LinearLayout) rootView, btnCall, btnCompleteScan,
          btnDeliver, btnNavigation, btnPickUpComplete, btnPickUpScan, completeLayout, funLayout,
          imgCopy, imgReceive, nestedScrollView, recyclerView, refreshLayout, remarkLayout,
          sendedLayout, textAddress, textCompleteTime, textCreateTime, textOrderSn, textPayPrice,
          textPrice, textRemark, textSendTime, textStationTitle, textStatus, textStatusTips,
          textTips, textUserInfo, vBackground);
    }
    // getResourceName converts the id into its package:type/entry name, and the
    // NullPointerException reports the first required view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
