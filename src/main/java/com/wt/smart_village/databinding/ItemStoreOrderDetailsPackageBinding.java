/*
 * Binds the item_store_order_details_package layout, a LinearLayout root with eight MediumTextView
 * children, to final fields. It matches the item_order_details_package binding apart from the
 * extra textPackageIndex view, which is looked up between textOriginalSize and textPackageSize.
 * Both inflate overloads funnel into bind, which also wraps an existing view and throws a
 * NullPointerException naming the first child id it cannot find.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemStoreOrderDetailsPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a second name; bind casts rootView for it instead of searching by id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textCodeTitle;

  @NonNull
  public final MediumTextView textOriginalSize;

  @NonNull
  public final MediumTextView textPackageIndex;

  @NonNull
  public final MediumTextView textPackageSize;

  @NonNull
  public final MediumTextView textPackageSizeTitle;

  @NonNull
  public final MediumTextView textPreImg;

  @NonNull
  public final MediumTextView textRecoveryTips;

  private ItemStoreOrderDetailsPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textCodeTitle, @NonNull MediumTextView textOriginalSize,
      @NonNull MediumTextView textPackageIndex, @NonNull MediumTextView textPackageSize,
      @NonNull MediumTextView textPackageSizeTitle, @NonNull MediumTextView textPreImg,
      @NonNull MediumTextView textRecoveryTips) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.textCode = textCode;
    this.textCodeTitle = textCodeTitle;
    this.textOriginalSize = textOriginalSize;
    this.textPackageIndex = textPackageIndex;
    this.textPackageSize = textPackageSize;
    this.textPackageSizeTitle = textPackageSizeTitle;
    this.textPreImg = textPreImg;
    this.textRecoveryTips = textRecoveryTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; the addView below attaches, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_order_details_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderDetailsPackageBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
    // before any missing-id check.
    LinearLayout itemLayout = (LinearLayout) rootView;

    // After a break, id still holds the id just tried: with textCode, textCodeTitle and
    // textOriginalSize present but textPackageIndex absent, the message names textPackageIndex and
    // the last four views go unchecked.
    int id;
    missingId: {
      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textCodeTitle;
      MediumTextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTitle == null) {
        break missingId;
      }

      id = R.id.textOriginalSize;
      MediumTextView textOriginalSize = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalSize == null) {
        break missingId;
      }

      id = R.id.textPackageIndex;
      MediumTextView textPackageIndex = ViewBindings.findChildViewById(rootView, id);
      if (textPackageIndex == null) {
        break missingId;
      }

      id = R.id.textPackageSize;
      MediumTextView textPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (textPackageSize == null) {
        break missingId;
      }

      id = R.id.textPackageSizeTitle;
      MediumTextView textPackageSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPackageSizeTitle == null) {
        break missingId;
      }

      id = R.id.textPreImg;
      MediumTextView textPreImg = ViewBindings.findChildViewById(rootView, id);
      if (textPreImg == null) {
        break missingId;
      }

      id = R.id.textRecoveryTips;
      MediumTextView textRecoveryTips = ViewBindings.findChildViewById(rootView, id);
      if (textRecoveryTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, so every @NonNull field is
      // filled.
      return new ItemStoreOrderDetailsPackageBinding((LinearLayout) rootView, itemLayout, textCode,
          textCodeTitle, textOriginalSize, textPackageIndex, textPackageSize, textPackageSizeTitle,
          textPreImg, textRecoveryTips);
    }
    // getResourceName converts the id to its package:type/entry name; the lookup order decides
    // which single missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
