/*
 * Gives typed, non-null access to the views of the fragment_tab_store_home layout, whose root is a
 * CoordinatorLayout; every other field is a descendant found by id. The inflate overloads inflate
 * the layout and delegate to bind, and bind can also take a root inflated elsewhere. bind checks
 * each required view in a fixed order and either builds the binding or throws and names the first
 * missing id. The empty-state include is wrapped in a nested IncludeEmptyLayoutBinding.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class FragmentTabStoreHomeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to CoordinatorLayout only after every lookup
   * has succeeded, so another root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A binding for an included layout rather than a view; its fields give access to the included
   * children.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textDFJCount;

  @NonNull
  public final TextView textDJDCount;

  @NonNull
  public final TextView textDQJCount;

  @NonNull
  public final MediumTextView textOrder;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final XTabLayout xTabLayout;

  /**
   * Private; only bind creates instances, and only once every argument has passed its null check.
   */
  private FragmentTabStoreHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bannerLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textDFJCount, @NonNull TextView textDJDCount,
      @NonNull TextView textDQJCount, @NonNull MediumTextView textOrder,
      @NonNull BoldTextView textTitle, @NonNull Toolbar toolbarLayout,
      @NonNull XTabLayout xTabLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyLayout = emptyLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textDFJCount = textDFJCount;
    this.textDJDCount = textDJDCount;
    this.textDQJCount = textDQJCount;
    this.textOrder = textOrder;
    this.textTitle = textTitle;
    this.toolbarLayout = toolbarLayout;
    this.xTabLayout = xTabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabStoreHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters and the
   * inflated root is what gets bound. The root is added to the parent by hand when requested,
   * which requires a non-null parent.
   */
  @NonNull
  public static FragmentTabStoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_store_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabStoreHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is updated before each lookup so that, after a break, it holds the id of the view that
    // was missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The resource id is collapsing_toolbar while the field is collapsingToolbar; a lookup by id
      // must use the underscore form.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Checked as a plain View before the nested bind, so an absent include is reported under the
      // emptyLayout id.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included view is wrapped here, and the wrapper, not the raw view, is stored in the
      // emptyLayout field.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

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
      // Found as a descendant here, so unlike a root-level refresh layout it needs its own null
      // check.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textDFJCount;
      TextView textDFJCount = ViewBindings.findChildViewById(rootView, id);
      if (textDFJCount == null) {
        break missingId;
      }

      id = R.id.textDJDCount;
      TextView textDJDCount = ViewBindings.findChildViewById(rootView, id);
      if (textDJDCount == null) {
        break missingId;
      }

      id = R.id.textDQJCount;
      TextView textDQJCount = ViewBindings.findChildViewById(rootView, id);
      if (textDQJCount == null) {
        break missingId;
      }

      id = R.id.textOrder;
      MediumTextView textOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOrder == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.xTabLayout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      // Reached only when all lookups passed; the root is cast to CoordinatorLayout here.
      return new FragmentTabStoreHomeBinding((CoordinatorLayout) rootView, appBarLayout,
          bannerLayout, collapsingToolbar, binding_emptyLayout, nestedScrollView, recyclerView,
          refreshLayout, textDFJCount, textDJDCount, textDQJCount, textOrder, textTitle,
          toolbarLayout, xTabLayout);
    }
    // Only a break reaches this point, so id names the first missing view in lookup order.
    // getResourceName gives a qualified name, for example one ending in id/xTabLayout when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never see null view fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
