/*
 * Binds the item_order_details_package layout, a LinearLayout root holding seven MediumTextView
 * children, to final fields so callers can fill them without repeated id lookups. Both inflate
 * overloads funnel into bind, which can also wrap a row that is already inflated. bind resolves
 * the children in a fixed order and stops at the first one it cannot find, turning that id into a
 * NullPointerException message.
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

public final class ItemOrderDetailsPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, exposed under a second name; bind sets it by casting rootView,
   * not by searching for an id.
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
  public final MediumTextView textPackageSize;

  @NonNull
  public final MediumTextView textPackageSizeTitle;

  @NonNull
  public final MediumTextView textPreImg;

  @NonNull
  public final MediumTextView textRecoveryTips;

  private ItemOrderDetailsPackageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textCodeTitle, @NonNull MediumTextView textOriginalSize,
      @NonNull MediumTextView textPackageSize, @NonNull MediumTextView textPackageSizeTitle,
      @NonNull MediumTextView textPreImg, @NonNull MediumTextView textRecoveryTips) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.textCode = textCode;
    this.textCodeTitle = textCodeTitle;
    this.textOriginalSize = textOriginalSize;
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
  public static ItemOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params; the addView call
    // below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_details_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsPackageBinding bind(@NonNull View rootView) {
    // The cast comes before any child lookup, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-id error.
    LinearLayout itemLayout = (LinearLayout) rootView;

    // id always holds the last id tried, so after a break it names the missing view; for example,
    // if textCode is found but textCodeTitle is not, the block breaks at the second check, the
    // message reports textCodeTitle, and the later views go unchecked.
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

      return new ItemOrderDetailsPackageBinding((LinearLayout) rootView, itemLayout, textCode,
          textCodeTitle, textOriginalSize, textPackageSize, textPackageSizeTitle, textPreImg,
          textRecoveryTips);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
