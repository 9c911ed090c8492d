/*
 * Gives typed, non-null handles to the views of the item_courier_order_details_package layout,
 * rooted in a RelativeLayout: one image view and seven text views. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order and either builds the binding or throws
 * for the first id it cannot find. Fields are final, so each binding stays tied to one inflated
 * view tree.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemCourierOrderDetailsPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Holds the root itself, taken by cast in bind, not a separate child view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textCodeTitle;

  @NonNull
  public final MediumTextView textOriginalSize;

  @NonNull
  public final MediumTextView textPackageSize;

  @NonNull
  public final MediumTextView textPackageSizeTitle;

  @NonNull
  public final MediumTextView textPreImg;

  @NonNull
  public final MediumTextView textRecoveryTips;

  /**
   * Private: bind is the single caller, and it passes only values it has already checked for null.
   */
  private ItemCourierOrderDetailsPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelect, @NonNull RelativeLayout itemLayout,
      @NonNull MediumTextView textCode, @NonNull MediumTextView textCodeTitle,
      @NonNull MediumTextView textOriginalSize, @NonNull MediumTextView textPackageSize,
      @NonNull MediumTextView textPackageSizeTitle, @NonNull MediumTextView textPreImg,
      @NonNull MediumTextView textRecoveryTips) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.itemLayout = itemLayout;
    this.textCode = textCode;
    this.textCodeTitle = textCodeTitle;
    this.textOriginalSize = textOriginalSize;
    this.textPackageSize = textPackageSize;
    this.textPackageSizeTitle = textPackageSizeTitle;
    this.textPreImg = textPreImg;
    this.textRecoveryTips = textRecoveryTips;
  }

  /**
   * Narrows the ViewBinding root to RelativeLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourierOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourierOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attachToRoot is false so the returned view is the item
    // root that bind expects; attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_courier_order_details_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourierOrderDetailsPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if imgSelect and textCode are found but textCodeTitle is not, id equals
    // R.id.textCodeTitle at the break, and textOriginalSize onward are not searched.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // Runs after imgSelect is found; a root of another class stops here with ClassCastException
      // rather than a missing-id message.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      return new ItemCourierOrderDetailsPackageBinding((RelativeLayout) rootView, imgSelect,
          itemLayout, textCode, textCodeTitle, textOriginalSize, textPackageSize,
          textPackageSizeTitle, textPreImg, textRecoveryTips);
    }
    // Resolves the failing int id to its package:type/entry name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
