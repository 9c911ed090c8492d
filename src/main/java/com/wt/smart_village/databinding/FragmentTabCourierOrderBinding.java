/*
 * Gives typed, non-null access to the views of the fragment_tab_courier_order layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which finds each required descendant by
 * id and hands them to the private constructor. If a view is missing, bind throws and names the
 * first one it could not find. The refresh layout here is an ordinary descendant found by id. The
 * empty-state include is exposed as a nested IncludeEmptyLayoutBinding rather than as a bare view.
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

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class FragmentTabCourierOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout only after all lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final MediumTextView btnBatch;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * Holds a binding for an included layout rather than a view; callers reach the included children
   * through this object's own fields.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final MediumTextView textBrand;

  @NonNull
  public final BoldTextView textCount;

  @NonNull
  public final MediumTextView textGroup;

  @NonNull
  public final MediumTextView textTown;

  @NonNull
  public final MediumTextView textVillage;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final LinearLayout townLayout;

  @NonNull
  public final LinearLayout villageLayout;

  /**
   * Private; instances come only from bind, after every view argument has been checked for null.
   */
  private FragmentTabCourierOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout brandLayout, @NonNull MediumTextView btnBatch,
      @NonNull MediumEditView editKeyword, @NonNull IncludeEmptyLayoutBinding emptyLayout,
      @NonNull LinearLayout groupLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTab,
      @NonNull MediumTextView textBrand, @NonNull BoldTextView textCount,
      @NonNull MediumTextView textGroup, @NonNull MediumTextView textTown,
      @NonNull MediumTextView textVillage, @NonNull LinearLayout titleBarLayout,
      @NonNull LinearLayout townLayout, @NonNull LinearLayout villageLayout) {
    this.rootView = rootView;
    this.brandLayout = brandLayout;
    this.btnBatch = btnBatch;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.groupLayout = groupLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvTab = rvTab;
    this.textBrand = textBrand;
    this.textCount = textCount;
    this.textGroup = textGroup;
    this.textTown = textTown;
    this.textVillage = textVillage;
    this.titleBarLayout = titleBarLayout;
    this.townLayout = townLayout;
    this.villageLayout = villageLayout;
  }

  /**
   * Returns the same LinearLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached; the caller must place getRoot into a
   * hierarchy.
   */
  @NonNull
  public static FragmentTabCourierOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, and the root is attached by
   * hand afterwards, so the inflated root, not the parent, is what gets bound. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentTabCourierOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_courier_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCourierOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is set before each lookup, so after a break it still names the view that was missing.
    missingId: {
      id = R.id.brandLayout;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.btnBatch;
      MediumTextView btnBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Looked up as a plain View. The null check runs before the nested bind, so a missing
      // include is reported under the emptyLayout id.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Hands the included view to IncludeEmptyLayoutBinding, whose result is stored in the
      // emptyLayout field instead of the raw view.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // This refresh layout is a descendant of the root, so it is searched for and null-checked
      // like any other view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.textBrand;
      MediumTextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textCount;
      BoldTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textGroup;
      MediumTextView textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      id = R.id.textTown;
      MediumTextView textTown = ViewBindings.findChildViewById(rootView, id);
      if (textTown == null) {
        break missingId;
      }

      id = R.id.textVillage;
      MediumTextView textVillage = ViewBindings.findChildViewById(rootView, id);
      if (textVillage == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.townLayout;
      LinearLayout townLayout = ViewBindings.findChildViewById(rootView, id);
      if (townLayout == null) {
        break missingId;
      }

      id = R.id.villageLayout;
      LinearLayout villageLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of the root to LinearLayout is the last
      // check.
      return new FragmentTabCourierOrderBinding((LinearLayout) rootView, brandLayout, btnBatch,
          editKeyword, binding_emptyLayout, groupLayout, recyclerView, refreshLayout, rvTab,
          textBrand, textCount, textGroup, textTown, textVillage, titleBarLayout, townLayout,
          villageLayout);
    }
    // A break lands here with id holding the first missing view's id. getResourceName turns it
    // into a qualified name, for example one ending in id/rvTab when rvTab is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
