/*
 * Binds the act_store_record layout, whose root must be a LinearLayout, to four typed fields. One
 * of them wraps an included layout in its own binding. inflate inflates and then calls bind. bind
 * checks each ID in order and throws NullPointerException naming the first one missing.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActStoreRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a view, so the views inside the included layout are reached
   * through emptyLayout rather than through fields of this class.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final XTabLayout xTabLayout;

  private ActStoreRecordBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull XTabLayout xTabLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.xTabLayout = xTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflated root, not parent, is returned. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_store_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to IncludeEmptyLayoutBinding.bind.
      // This happens before recyclerView, refreshLayout and xTabLayout are checked.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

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

      id = R.id.xTabLayout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; any other root type
      // throws ClassCastException here.
      return new ActStoreRecordBinding((LinearLayout) rootView, binding_emptyLayout, recyclerView,
          refreshLayout, xTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
