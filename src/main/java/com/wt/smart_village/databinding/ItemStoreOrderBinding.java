/*
 * Binds the item_store_order layout, a RelativeLayout root with eleven child views, to final
 * fields: MediumTextView and BoldTextView labels, a plain TextView for textPrice and two
 * LinearLayout containers. Both inflate overloads end in bind, which can also wrap an existing
 * view. bind resolves the children in field order, exposes the root a second time as itemLayout,
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemStoreOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final MediumTextView btnReturn;

  /**
   * Alias of the root view, set in bind by casting rootView rather than found by id.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final MediumTextView textCourierName;

  @NonNull
  public final BoldTextView textMobile;

  @NonNull
  public final MediumTextView textOrderSn;

  @NonNull
  public final MediumTextView textPackageInfo;

  /**
   * Declared as plain TextView, unlike the other labels, so any TextView subclass under this id
   * binds.
   */
  @NonNull
  public final TextView textPrice;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final MediumTextView textStoreTitle;

  private ItemStoreOrderBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull MediumTextView btnReturn,
      @NonNull RelativeLayout itemLayout, @NonNull LinearLayout priceLayout,
      @NonNull MediumTextView textCourierName, @NonNull BoldTextView textMobile,
      @NonNull MediumTextView textOrderSn, @NonNull MediumTextView textPackageInfo,
      @NonNull TextView textPrice, @NonNull BoldTextView textStatus,
      @NonNull MediumTextView textStoreTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnReturn = btnReturn;
    this.itemLayout = itemLayout;
    this.priceLayout = priceLayout;
    this.textCourierName = textCourierName;
    this.textMobile = textMobile;
    this.textOrderSn = textOrderSn;
    this.textPackageInfo = textPackageInfo;
    this.textPrice = textPrice;
    this.textStatus = textStatus;
    this.textStoreTitle = textStoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which the code after the block turns into
    // the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      MediumTextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // Sits between lookups in field order; a root that is not a RelativeLayout throws
      // ClassCastException here, but only after btnCancel, btnLayout and btnReturn were found, so
      // a missing one of those is reported first.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.textCourierName;
      MediumTextView textCourierName = ViewBindings.findChildViewById(rootView, id);
      if (textCourierName == null) {
        break missingId;
      }

      id = R.id.textMobile;
      BoldTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textOrderSn;
      MediumTextView textOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSn == null) {
        break missingId;
      }

      id = R.id.textPackageInfo;
      MediumTextView textPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPackageInfo == null) {
        break missingId;
      }

      // If every view up to textPackageInfo is found but textPrice is missing, the break leaves id
      // at R.id.textPrice, the message names it, and textStatus and textStoreTitle are never
      // checked.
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

      // Every child passed here has already been checked for null, matching the @NonNull fields.
      return new ItemStoreOrderBinding((RelativeLayout) rootView, btnCancel, btnLayout, btnReturn,
          itemLayout, priceLayout, textCourierName, textMobile, textOrderSn, textPackageInfo,
          textPrice, textStatus, textStoreTitle);
    }
    // getResourceName maps the id back to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
