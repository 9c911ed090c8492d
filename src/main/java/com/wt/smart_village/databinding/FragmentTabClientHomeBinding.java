/*
 * Gives typed access to the views of the client home tab layout. The root is a SmartRefreshLayout
 * holding an app bar, a collapsing toolbar, a scroll view, a list, a banner and several text and
 * input views. inflate creates the tree from the layout and passes its root to bind. bind finds
 * nineteen children by ID, in order, below the root, and takes the root itself as refreshLayout
 * without a lookup. A missing child stops binding with an exception naming its ID. Only a complete
 * set of views reaches the private constructor, so every public final field of a binding is
 * non-null.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.wt.smart_village.R;

/**
 * Fragment tab client home binding.
 */
public final class FragmentTabClientHomeBinding implements ViewBinding {
  /**
   * The tree's root. bind uses the same object for refreshLayout, so getRoot and refreshLayout
   * always return one instance.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The Address layout.
   */
  @NonNull
  public final LinearLayout addressLayout;

  /**
   * The App bar layout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The Btn submit order.
   */
  @NonNull
  public final MediumTextView btnSubmitOrder;

  /**
   * The Btn type code.
   */
  @NonNull
  public final MediumTextView btnTypeCode;

  /**
   * The Btn type phone.
   */
  @NonNull
  public final MediumTextView btnTypePhone;

  /**
   * The Collapsing toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The Edit remark.
   */
  @NonNull
  public final MediumEditView editRemark;

  /**
   * The Info brand layout.
   */
  @NonNull
  public final LinearLayout infoBrandLayout;

  /**
   * The Location layout.
   */
  @NonNull
  public final LinearLayout locationLayout;

  /**
   * The Nested scroll view.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The Recycler view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The Refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The Text address.
   */
  @NonNull
  public final MediumTextView textAddress;

  /**
   * The Text curt street.
   */
  @NonNull
  public final MediumTextView textCurtStreet;

  /**
   * The Text package count.
   */
  @NonNull
  public final MediumTextView textPackageCount;

  /**
   * The Text station.
   */
  @NonNull
  public final MediumTextView textStation;

  /**
   * The Text total price.
   */
  @NonNull
  public final BoldTextView textTotalPrice;

  /**
   * The Text user name.
   */
  @NonNull
  public final MediumTextView textUserName;

  /**
   * The Toolbar layout.
   */
  @NonNull
  public final Toolbar toolbarLayout;

  /**
   * The X banner.
   */
  @NonNull
  public final XBanner xBanner;

  /**
   * Private, so instances only come from bind. The argument order here must match the call at the
   * end of bind; several parameters share a type, so a swap would still compile.
   */
  private FragmentTabClientHomeBinding(@NonNull SmartRefreshLayout rootView, @NonNull LinearLayout addressLayout, @NonNull AppBarLayout appBarLayout, @NonNull MediumTextView btnSubmitOrder, @NonNull MediumTextView btnTypeCode, @NonNull MediumTextView btnTypePhone, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MediumEditView editRemark, @NonNull LinearLayout infoBrandLayout, @NonNull LinearLayout locationLayout, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textAddress, @NonNull MediumTextView textCurtStreet, @NonNull MediumTextView textPackageCount, @NonNull MediumTextView textStation, @NonNull BoldTextView textTotalPrice, @NonNull MediumTextView textUserName, @NonNull Toolbar toolbarLayout, @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.appBarLayout = appBarLayout;
    this.btnSubmitOrder = btnSubmitOrder;
    this.btnTypeCode = btnTypeCode;
    this.btnTypePhone = btnTypePhone;
    this.collapsingToolbar = collapsingToolbar;
    this.editRemark = editRemark;
    this.infoBrandLayout = infoBrandLayout;
    this.locationLayout = locationLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textAddress = textAddress;
    this.textCurtStreet = textCurtStreet;
    this.textPackageCount = textPackageCount;
    this.textStation = textStation;
    this.textTotalPrice = textTotalPrice;
    this.textUserName = textUserName;
    this.toolbarLayout = toolbarLayout;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // The same object as refreshLayout, typed as SmartRefreshLayout rather than a plain View.
    return rootView;
  }

  /**
   * Inflate fragment tab client home binding.
   *
   * @param inflater the inflater
   * @return the fragment tab client home binding
   */
  @NonNull
  public static FragmentTabClientHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root's layout_* attributes are not applied, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment tab client home binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment tab client home binding
   */
  @NonNull
  public static FragmentTabClientHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root, which bind expects, while
    // parent still provides layout params. True would return parent instead and make the lookups
    // run against the wrong tree.
    View root = inflater.inflate(R.layout.fragment_tab_client_home, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view can be added to parent and still
    // throw.
    return bind(root);
  }

  /**
   * Bind fragment tab client home binding.
   *
   * @param rootView the root view
   * @return the fragment tab client home binding
   */
  @NonNull
  public static FragmentTabClientHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the throw below. Only the return at its end produces
    // a binding.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that failed.
      id = R.id.addressLayout;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared type on assignment, so a view of another class throws
      // ClassCastException rather than the missing-ID error.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmitOrder;
      MediumTextView btnSubmitOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitOrder == null) {
        break missingId;
      }

      id = R.id.btnTypeCode;
      MediumTextView btnTypeCode = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeCode == null) {
        break missingId;
      }

      id = R.id.btnTypePhone;
      MediumTextView btnTypePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnTypePhone == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.editRemark;
      MediumEditView editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.infoBrandLayout;
      LinearLayout infoBrandLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBrandLayout == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // This NestedScrollView is a child found by ID; it is a separate view from the
      // SmartRefreshLayout root.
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

      // No lookup is made for refreshLayout: the root fills that field. If the root is not a
      // SmartRefreshLayout, this cast throws ClassCastException after the eleven lookups above
      // have run, before the ones below.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textCurtStreet;
      MediumTextView textCurtStreet = ViewBindings.findChildViewById(rootView, id);
      if (textCurtStreet == null) {
        break missingId;
      }

      id = R.id.textPackageCount;
      MediumTextView textPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (textPackageCount == null) {
        break missingId;
      }

      id = R.id.textStation;
      MediumTextView textStation = ViewBindings.findChildViewById(rootView, id);
      if (textStation == null) {
        break missingId;
      }

      // Declared as BoldTextView unlike the other text fields, so the view with this ID in the
      // layout must be that class or a subclass.
      id = R.id.textTotalPrice;
      BoldTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.xBanner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // The root cast here repeats the one made for refreshLayout and cannot fail once that one
      // has passed.
      return new FragmentTabClientHomeBinding((SmartRefreshLayout) rootView, addressLayout,
          appBarLayout, btnSubmitOrder, btnTypeCode, btnTypePhone, collapsingToolbar, editRemark,
          infoBrandLayout, locationLayout, nestedScrollView, recyclerView, refreshLayout, textAddress,
          textCurtStreet, textPackageCount, textStation, textTotalPrice, textUserName, toolbarLayout,
          xBanner);
    }
    // Example: if every lookup up to textStation succeeds and textTotalPrice is absent, id is
    // R.id.textTotalPrice. The message then ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
