/*
 * Binds the item_store_add_package layout, a LinearLayout root holding an ImageView, a
 * RecyclerView, three MediumTextViews and a plain View, to final fields. It exposes no second name
 * for the root; the root is reachable only through getRoot. inflate creates the view and bind
 * resolves each child by id, throwing a NullPointerException that names the first one missing.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemStoreAddPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final RecyclerView rvStandard;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textPackageSize;

  @NonNull
  public final MediumTextView textPhoto;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vLine;

  private ItemStoreAddPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClear,
      @NonNull RecyclerView rvStandard, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textPackageSize, @NonNull MediumTextView textPhoto,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.imgClear = imgClear;
    this.rvStandard = rvStandard;
    this.textCode = textCode;
    this.textPackageSize = textPackageSize;
    this.textPhoto = textPhoto;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreAddPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreAddPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_add_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreAddPackageBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if imgClear, rvStandard and textCode are found but
    // textPackageSize is not, the break leaves id at R.id.textPackageSize, the message names it,
    // and textPhoto and vLine are never looked up.
    int id;
    missingId: {
      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.rvStandard;
      RecyclerView rvStandard = ViewBindings.findChildViewById(rootView, id);
      if (rvStandard == null) {
        break missingId;
      }

      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textPackageSize;
      MediumTextView textPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (textPackageSize == null) {
        break missingId;
      }

      id = R.id.textPhoto;
      MediumTextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout still throws ClassCastException even when every child is present.
      return new ItemStoreAddPackageBinding((LinearLayout) rootView, imgClear, rvStandard, textCode,
          textPackageSize, textPhoto, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
