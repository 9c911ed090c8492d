/*
 * Binds the act_store_return layout, whose root must be a LinearLayout, to twelve typed child
 * views. Instances are built only through bind; inflate inflates the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the IDs in a fixed order,
 * throwing NullPointerException with the resource name of the first one missing, and passes the
 * results to the private constructor.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActStoreReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnReturn;

  @NonNull
  public final MediumTextView btnScan;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textAddress;

  /**
   * Unlike the order-details binding, textCall here is a MediumTextView, so the view with this ID
   * in act_store_return must be that type or a subclass.
   */
  @NonNull
  public final MediumTextView textCall;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textCodeTitle;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Private; it stores its arguments unchecked, relying on bind to have rejected any missing view
   * before calling it.
   */
  private ActStoreReturnBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnReturn,
      @NonNull MediumTextView btnScan, @NonNull LinearLayout codeLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textAddress,
      @NonNull MediumTextView textCall, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textCodeTitle, @NonNull MediumTextView textMobile,
      @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btnScan = btnScan;
    this.codeLayout = codeLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textAddress = textAddress;
    this.textCall = textCall;
    this.textCode = textCode;
    this.textCodeTitle = textCodeTitle;
    this.textMobile = textMobile;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_store_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreReturnBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    // Each step stores the ID it is about to look up, so a break leaves id naming the first absent
    // view. For example, if codeLayout is missing, btnReturn and btnScan have already been found
    // and the message names codeLayout.
    missingId: {
      id = R.id.btnReturn;
      // The generic lookup casts to MediumTextView at assignment, so a view with this ID but of
      // another class throws ClassCastException instead of being reported as missing.
      MediumTextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MediumTextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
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

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textCall;
      MediumTextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      // textCode and textCodeTitle are separate IDs, and both must be present for bind to return.
      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textCodeTitle;
      MediumTextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTitle == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is then cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ActStoreReturnBinding((LinearLayout) rootView, btnReturn, btnScan, codeLayout,
          nestedScrollView, recyclerView, refreshLayout, textAddress, textCall, textCode,
          textCodeTitle, textMobile, textUserName);
    }
    // Converts the numeric ID left by the break into its resource name, so the exception message
    // names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
