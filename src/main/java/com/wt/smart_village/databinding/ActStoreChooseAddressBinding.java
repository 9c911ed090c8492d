/*
 * Binds the address chooser screen. Its root LinearLayout holds a title bar with a back image, a
 * keyword field, town, village and group selectors, a SmartRefreshLayout with a RecyclerView, an
 * add button and an included empty-state layout. inflate builds R.layout.act_store_choose_address,
 * and bind checks thirteen children by id. The included empty view is wrapped in its own
 * IncludeEmptyLayoutBinding, not kept as a plain View. The first missing child stops bind with a
 * NullPointerException naming that id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActStoreChooseAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnAdd;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * Holds a binding rather than a View: the included layout's children are reached through this
   * object, and its own root through its getRoot().
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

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
   * The fourteen parameters match the argument order of the call in bind; reordering either side
   * silently swaps same-typed views, for example the three MediumTextView or four LinearLayout
   * fields.
   */
  private ActStoreChooseAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnAdd, @NonNull MediumEditView editKeyword,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull LinearLayout groupLayout,
      @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textGroup,
      @NonNull MediumTextView textTown, @NonNull MediumTextView textVillage,
      @NonNull LinearLayout titleBarLayout, @NonNull LinearLayout townLayout,
      @NonNull LinearLayout villageLayout) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.groupLayout = groupLayout;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textGroup = textGroup;
    this.textTown = textTown;
    this.textVillage = textVillage;
    this.titleBarLayout = titleBarLayout;
    this.townLayout = townLayout;
    this.villageLayout = villageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attachToRoot is false; attaching is left to the
    // addView step.
    View root = inflater.inflate(R.layout.act_store_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreChooseAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnAdd;
      MediumTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // The include is fetched as a plain View because its real type is decided by the included
      // layout; it is then handed to IncludeEmptyLayoutBinding.bind.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so any exception it raises leaves this
      // method before groupLayout and the rest are checked.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The recycler and refresh views are looked up separately from rootView; the search covers
      // all descendants, so nesting one inside the other does not affect either lookup.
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

      // Each LinearLayout container is checked like a leaf view: the layout must give
      // titleBarLayout, townLayout and villageLayout these ids or bind fails.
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

      // Passes binding_emptyLayout, not the raw emptyLayout view, which matches the field's type.
      return new ActStoreChooseAddressBinding((LinearLayout) rootView, btnAdd, editKeyword,
          binding_emptyLayout, groupLayout, imgBack, recyclerView, refreshLayout, textGroup,
          textTown, textVillage, titleBarLayout, townLayout, villageLayout);
    }
    // For example, if textTown is absent, the nine lookups before it pass, id then holds
    // R.id.textTown, and the message names that id even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
