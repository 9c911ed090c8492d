/*
 * Gives typed, non-null handles to the views of the item_courier_order layout, whose root is a
 * RelativeLayout: nine button views and layouts, seven text views, and the root. inflate builds
 * the tree, and bind resolves each child by id into the private constructor. When views are
 * missing, bind reports only the first of them in its fixed lookup order. Callers hold the
 * returned binding and reach views through its public final fields rather than repeated
 * findViewById calls.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemCourierOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnCall;

  @NonNull
  public final MediumTextView btnCompleteScan;

  @NonNull
  public final MediumTextView btnDelivery;

  @NonNull
  public final LinearLayout btnLayout1;

  @NonNull
  public final LinearLayout btnLayout2;

  @NonNull
  public final LinearLayout btnLayout3;

  @NonNull
  public final MediumTextView btnNavigation;

  @NonNull
  public final MediumTextView btnReceive;

  @NonNull
  public final MediumTextView btnScan;

  /**
   * Set by casting the root rather than by id lookup, so it is the very object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textOrderSn;

  @NonNull
  public final TextView textPackageCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final MediumTextView textStoreTitle;

  @NonNull
  public final MediumTextView textUserName;

  private ItemCourierOrderBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnCall,
      @NonNull MediumTextView btnCompleteScan, @NonNull MediumTextView btnDelivery,
      @NonNull LinearLayout btnLayout1, @NonNull LinearLayout btnLayout2,
      @NonNull LinearLayout btnLayout3, @NonNull MediumTextView btnNavigation,
      @NonNull MediumTextView btnReceive, @NonNull MediumTextView btnScan,
      @NonNull RelativeLayout itemLayout, @NonNull MediumTextView textAddress,
      @NonNull MediumTextView textOrderSn, @NonNull TextView textPackageCount,
      @NonNull TextView textPrice, @NonNull BoldTextView textStatus,
      @NonNull MediumTextView textStoreTitle, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCompleteScan = btnCompleteScan;
    this.btnDelivery = btnDelivery;
    this.btnLayout1 = btnLayout1;
    this.btnLayout2 = btnLayout2;
    this.btnLayout3 = btnLayout3;
    this.btnNavigation = btnNavigation;
    this.btnReceive = btnReceive;
    this.btnScan = btnScan;
    this.itemLayout = itemLayout;
    this.textAddress = textAddress;
    this.textOrderSn = textOrderSn;
    this.textPackageCount = textPackageCount;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.textStoreTitle = textStoreTitle;
    this.textUserName = textUserName;
  }

  /**
   * Returns the root already typed as RelativeLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourierOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourierOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root, which bind needs,
    // while parent still supplies layout params. addView then attaches it on request, so a null
    // parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.item_courier_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourierOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with btnCall through btnReceive present and btnScan absent, id is R.id.btnScan when
    // the block is left, so the error names btnScan. The root's type and all text views are never
    // examined.
    missingId: {
      id = R.id.btnCall;
      // findChildViewById is generic, so the declared type is enforced by a cast at this
      // assignment. A view with this id but another class fails with ClassCastException, not the
      // missing-view error.
      MediumTextView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCompleteScan;
      MediumTextView btnCompleteScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteScan == null) {
        break missingId;
      }

      id = R.id.btnDelivery;
      MediumTextView btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btnLayout1;
      LinearLayout btnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout1 == null) {
        break missingId;
      }

      id = R.id.btnLayout2;
      LinearLayout btnLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout2 == null) {
        break missingId;
      }

      id = R.id.btnLayout3;
      LinearLayout btnLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout3 == null) {
        break missingId;
      }

      id = R.id.btnNavigation;
      MediumTextView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btnReceive;
      MediumTextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MediumTextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // Checked only after all nine button lookups succeed; a root that is not a RelativeLayout
      // then fails with ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textOrderSn;
      MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSn == null) {
        break missingId;
      }

      id = R.id.textPackageCount;
      TextView textPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (textPackageCount == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textStoreTitle;
      MediumTextView textStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStoreTitle == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemCourierOrderBinding((RelativeLayout) rootView, btnCall, btnCompleteScan,
          btnDelivery, btnLayout1, btnLayout2, btnLayout3, btnNavigation, btnReceive, btnScan,
          itemLayout, textAddress, textOrderSn, textPackageCount, textPrice, textStatus,
          textStoreTitle, textUserName);
    }
    // Turns the last id tried into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
