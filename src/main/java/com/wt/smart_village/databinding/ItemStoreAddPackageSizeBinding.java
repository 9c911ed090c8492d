/*
 * Wraps the item_store_add_package_size layout, a lone MediumTextView that is both the root and
 * textPackageSize, so bind does no child lookups.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemStoreAddPackageSizeBinding implements ViewBinding {
  @NonNull
  private final MediumTextView rootView;

  @NonNull
  public final MediumTextView textPackageSize;

  private ItemStoreAddPackageSizeBinding(@NonNull MediumTextView rootView,
      @NonNull MediumTextView textPackageSize) {
    this.rootView = rootView;
    this.textPackageSize = textPackageSize;
  }

  @Override
  @NonNull
  public MediumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreAddPackageSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreAddPackageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_add_package_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreAddPackageSizeBinding bind(@NonNull View rootView) {
    // Guards against null, which would otherwise pass the casts and build a binding holding null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than MediumTextView throws ClassCastException here.
    MediumTextView textPackageSize = (MediumTextView) rootView;

    return new ItemStoreAddPackageSizeBinding((MediumTextView) rootView, textPackageSize);
  }
}
