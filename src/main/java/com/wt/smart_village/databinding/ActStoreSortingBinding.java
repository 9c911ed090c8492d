/*
 * Binds the ten required views of the act_store_sorting layout to public final fields: text views,
 * a scroll view, a RecyclerView and a SmartRefreshLayout, all under a LinearLayout root. inflate
 * builds the tree and hands it to bind. bind finds each child by id in a fixed order and either
 * returns a complete binding or throws. No field can be null once construction succeeds, so
 * callers never need null checks. The binding keeps no other state, and it does not own the views'
 * lifetime.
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

public final class ActStoreSortingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumTextView btnScan;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Here the refresh container is a child found by id, not the root, so getRoot and refreshLayout
   * are different views.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textCall;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final MediumTextView textUserName;

  private ActStoreSortingBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnConfirm, @NonNull MediumTextView btnScan,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textAddress,
      @NonNull MediumTextView textCall, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textMobile, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnScan = btnScan;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textAddress = textAddress;
    this.textCall = textCall;
    this.textCode = textCode;
    this.textMobile = textMobile;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, any layout_ size attributes on the root cannot be applied until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater build layout parameters for that
    // parent while leaving the tree detached.
    View root = inflater.inflate(R.layout.act_store_sorting, parent, false);
    // Attaching after inflation keeps one code path for both cases; a null parent combined with
    // true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreSortingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so that when the labeled block is left early it holds the id
    // that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the one reported is
      // the first in this sequence, which need not match their order in the layout.
      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnScan;
      MediumTextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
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
      // findChildViewById returns the found view through an unchecked generic cast, so a view with
      // this id but another type fails at this assignment with a ClassCastException rather than
      // returning null.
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

      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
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

      // Reached only when all ten lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new ActStoreSortingBinding((LinearLayout) rootView, btnConfirm, btnScan,
          nestedScrollView, recyclerView, refreshLayout, textAddress, textCall, textCode,
          textMobile, textUserName);
    }
    // getResourceName gives the package:type/entry form, for example "<package>:id/textMobile"
    // when only textMobile and textUserName are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
