/*
 * Gives typed access to three required views of the act_tab_store layout: a FrameLayout for
 * content, an ImageView and a RecyclerView. The root is itself a FrameLayout. inflate builds the
 * view tree and defers to bind, which looks up the children in a fixed order. bind returns a
 * binding only when every child exists, and otherwise throws with the missing id's name.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.smart_village.R;

public final class ActTabStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate child found by id; it is a different view from the root even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final RecyclerView tabBar;

  private ActTabStoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull ImageView imgScan, @NonNull RecyclerView tabBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgScan = imgScan;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToRoot false, a given parent still supplies the layout parameters that the
    // root receives.
    View root = inflater.inflate(R.layout.act_tab_store, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabStoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgScan;
      // A view with this id that is not an ImageView fails with a ClassCastException at this
      // assignment.
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RecyclerView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ActTabStoreBinding((FrameLayout) rootView, contentLayout, imgScan, tabBar);
    }
    // If only tabBar is missing, id is R.id.tabBar and the message names ":id/tabBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
