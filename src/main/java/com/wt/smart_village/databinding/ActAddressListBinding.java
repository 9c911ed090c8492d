/*
 * View binding for act_address_list, holding its LinearLayout root, the add button, a recycler
 * view, a SmartRefreshLayout and an included empty-state layout wrapped in its own
 * IncludeEmptyLayoutBinding. inflate always ends in bind, which looks the ids up in order; the
 * first id not found raises a NullPointerException naming it.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnAdd;

  /**
   * This is a nested binding rather than a raw view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActAddressListBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnAdd,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      MediumTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw for a view missing inside the included
      // layout before recyclerView is checked.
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

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new ActAddressListBinding((LinearLayout) rootView, btnAdd, binding_emptyLayout,
          recyclerView, refreshLayout);
    }
    // id still holds the last id tried, for example R.id.refreshLayout when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
