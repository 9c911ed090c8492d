/*
 * Binds the fragment_tab_store_order layout: a keyword edit field, a tab layout and an included
 * list section under a LinearLayout root. inflate builds the tree and passes its root to bind,
 * which finds each child by id. For the included section it delegates to
 * IncludeRecyclerviewListBinding.bind, so that section's own views are checked too. A missing id
 * ends in a NullPointerException that names it.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.valtavia.library.weight.font.MediumEditView;
import com.wt.smart_village.R;

public final class FragmentTabStoreOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * A nested binding rather than a view; its getRoot is the included view, and its fields reach
   * the list inside it.
   */
  @NonNull
  public final IncludeRecyclerviewListBinding includeView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final XTabLayout xTabLayout;

  private FragmentTabStoreOrderBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editKeyword, @NonNull IncludeRecyclerviewListBinding includeView,
      @NonNull LinearLayout parentLayout, @NonNull XTabLayout xTabLayout) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.includeView = includeView;
    this.parentLayout = parentLayout;
    this.xTabLayout = xTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStoreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_store_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStoreOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.includeView;
      // Looked up as a plain View because the included layout decides its type, and that layout's
      // own bind does the casting.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before xTabLayout is looked up, so a view missing inside the included section
      // surfaces as that binding's error even if xTabLayout is also absent.
      IncludeRecyclerviewListBinding binding_includeView = IncludeRecyclerviewListBinding.bind(includeView);

      // parentLayout is the root itself, so it and getRoot return the same object.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.xTabLayout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      return new FragmentTabStoreOrderBinding((LinearLayout) rootView, editKeyword, binding_includeView,
          parentLayout, xTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
