/*
 * Binds the item_address_choose layout: a LinearLayout row holding two images and two text views,
 * found by the ids imgDel, imgEdit, textAddress and textUserName. inflate with a parent passes it
 * to the inflater for layout params, but attaches only when asked, so a row can be sized for a
 * container without being added to it. bind looks the four ids up in that order and throws, naming
 * the first missing one; itemLayout is the root.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemAddressChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * The two ImageView and two MediumTextView parameters share types, so swapping them in bind's
   * call would still compile; the order must match the fields.
   */
  private ItemAddressChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDel,
      @NonNull ImageView imgEdit, @NonNull LinearLayout itemLayout,
      @NonNull MediumTextView textAddress, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgEdit = imgEdit;
    this.itemLayout = itemLayout;
    this.textAddress = textAddress;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout whose tree holds all four ids; the same checks run for rows
   * inflated here and for views handed in from elsewhere.
   */
  @NonNull
  public static ItemAddressChooseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // Taken from the root, not by id, so itemLayout and getRoot return the same LinearLayout; a
      // root of another type throws ClassCastException here.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemAddressChooseBinding((LinearLayout) rootView, imgDel, imgEdit, itemLayout,
          textAddress, textUserName);
    }
    // Reached with id still holding the id of the failed lookup. Example: the two images are
    // present but the address text is not, so id is R.id.textAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
