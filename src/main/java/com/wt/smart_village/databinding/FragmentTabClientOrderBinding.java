/*
 * Holds typed references to the order tab layout, whose root is a FrameLayout. bind finds three
 * direct views and one included sub-layout by id. The included view is wrapped in its own
 * IncludeRecyclerviewListBinding, so callers reach its children through includeView rather than
 * through this class.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.valtavia.library.weight.font.MediumEditView;
import com.wt.smart_village.R;

@SuppressWarnings("unused")
public final class FragmentTabClientOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * A nested binding rather than a raw view; its root is the view carrying R.id.includeView, and
   * its children are reached as that binding's fields.
   */
  @NonNull
  public final IncludeRecyclerviewListBinding includeView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final XTabLayout xTabLayout;

  private FragmentTabClientOrderBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabClientOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabClientOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_client_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabClientOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.includeView;
      // Looked up as a plain View, since it is only passed on to the nested binding's bind.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }
      // Runs before parentLayout and xTabLayout are checked, so any failure inside the nested bind
      // surfaces ahead of a view missing later in this list.
      IncludeRecyclerviewListBinding binding_includeView = IncludeRecyclerviewListBinding.bind(includeView);

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.xTabLayout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last; the constructor receives the nested binding, not the
      // included view itself.
      return new FragmentTabClientOrderBinding((FrameLayout) rootView, editKeyword,
          binding_includeView, parentLayout, xTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
