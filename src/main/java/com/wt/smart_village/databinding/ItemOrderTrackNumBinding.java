/*
 * Binds the item_order_track_num layout: a LinearLayout root, also exposed as itemLayout, with two
 * MediumTextView children, textCode and textType. inflate builds the view and hands it to bind,
 * which resolves the children in that order and throws a NullPointerException naming the first id
 * it cannot find.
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

public final class ItemOrderTrackNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textType;

  private ItemOrderTrackNumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textType) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.textCode = textCode;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTrackNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTrackNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_track_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTrackNumBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails with ClassCastException before any
    // missing-id check.
    LinearLayout itemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      // Reached only when textCode exists; if textType is missing, id still equals R.id.textType
      // after the break, and the message names it.
      id = R.id.textType;
      MediumTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new ItemOrderTrackNumBinding((LinearLayout) rootView, itemLayout, textCode, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
