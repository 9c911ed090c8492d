/*
 * Binds the views of the act_store_create_order layout to typed final fields, so callers can reach
 * them without repeated id lookups. Callers either use inflate, which inflates the layout and
 * passes the root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required view by id in a fixed order and stops at the first one that is absent, reporting
 * its resource name. A built binding only holds these references, and getRoot returns the root
 * view.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance is returned.
 */
public final class ActStoreCreateOrderBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as parentLayout, because bind
   * reuses the root instead of looking that view up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout brandLayout;

  @NonNull
  public final MediumTextView btnCreateOrder;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final BGAImageView imgBrand;

  @NonNull
  public final BGAImageView imgReceive;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textBrandTitle;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final MediumTextView textUserInfo;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final View vPoint;

  @NonNull
  public final View vPoint1;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActStoreCreateOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout brandLayout,
      @NonNull MediumTextView btnCreateOrder, @NonNull LinearLayout editLayout,
      @NonNull ImageView imgBack, @NonNull BGAImageView imgBrand, @NonNull BGAImageView imgReceive,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout scanLayout,
      @NonNull MediumTextView textAddress, @NonNull MediumTextView textBrandTitle,
      @NonNull MediumTextView textTitle, @NonNull MediumTextView textUserInfo,
      @NonNull RelativeLayout titleBarLayout, @NonNull View vPoint, @NonNull View vPoint1) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.brandLayout = brandLayout;
    this.btnCreateOrder = btnCreateOrder;
    this.editLayout = editLayout;
    this.imgBack = imgBack;
    this.imgBrand = imgBrand;
    this.imgReceive = imgReceive;
    this.nestedScrollView = nestedScrollView;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.scanLayout = scanLayout;
    this.textAddress = textAddress;
    this.textBrandTitle = textBrandTitle;
    this.textTitle = textTitle;
    this.textUserInfo = textUserInfo;
    this.titleBarLayout = titleBarLayout;
    this.vPoint = vPoint;
    this.vPoint1 = vPoint1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and attaching is done by hand below only when the caller asks for it.
    View root = inflater.inflate(R.layout.act_store_create_order, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreCreateOrderBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below; only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.addressLayout;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none of them has this id.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.brandLayout;
      LinearLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.btnCreateOrder;
      MediumTextView btnCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBrand;
      BGAImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.imgReceive;
      BGAImageView imgReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgReceive == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root is the parentLayout view, so it is cast rather than searched for. A root that is
      // not a LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      LinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textBrandTitle;
      MediumTextView textBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBrandTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUserInfo;
      MediumTextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUserInfo == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.vPoint;
      View vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      id = R.id.vPoint1;
      View vPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (vPoint1 == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and parentLayout point to the same view.
      return new ActStoreCreateOrderBinding((LinearLayout) rootView, addressLayout, brandLayout,
          btnCreateOrder, editLayout, imgBack, imgBrand, imgReceive, nestedScrollView,
          parentLayout, recyclerView, scanLayout, textAddress, textBrandTitle, textTitle,
          textUserInfo, titleBarLayout, vPoint, vPoint1);
    }
    // Example: if textTitle is absent, the lookups stop there with id equal to R.id.textTitle. The
    // message then gives the package-qualified name ending in id/textTitle, and the views after it
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
