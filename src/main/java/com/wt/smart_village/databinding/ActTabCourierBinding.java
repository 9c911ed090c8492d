/*
 * Binds the two required children of the act_tab_courier layout, a FrameLayout and a RecyclerView,
 * under a LinearLayout root. Inflation and binding are split so that bind also works on a tree
 * inflated by other code. bind returns a complete binding or throws, naming the missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.smart_village.R;

public final class ActTabCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView tabBar;

  private ActTabCourierBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView tabBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are derived from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.act_tab_courier, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabCourierBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the failing id here.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RecyclerView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActTabCourierBinding((LinearLayout) rootView, contentLayout, tabBar);
    }
    // For example, a tree with contentLayout but no tabBar produces "Missing required view with
    // ID: <package>:id/tabBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
