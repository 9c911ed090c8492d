/*
 * Binds the item_client_edit_receive layout: a LinearLayout root and six children. These are two
 * MediumTextView views named btnAdd and textCode, plus textTypeTitle, an ImageView, a RecyclerView
 * named rvStandard, and a plain View named vLine. inflate builds the view tree and calls bind.
 * bind resolves the six children in declaration order and stops at the first missing one. A
 * returned binding therefore has all seven views non-null.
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

public final class ItemClientEditReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a MediumTextView, not a Button, so bind's assignment only works if the layout uses
   * a MediumTextView (or a subclass) for this id.
   */
  @NonNull
  public final MediumTextView btnAdd;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final RecyclerView rvStandard;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textTypeTitle;

  /**
   * Typed as plain View, so any view class in the layout satisfies this field, and the lookup
   * checks only that something with this id exists.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller and has already confirmed each of the six children.
   */
  private ItemClientEditReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnAdd, @NonNull ImageView imgClear,
      @NonNull RecyclerView rvStandard, @NonNull MediumTextView textCode,
      @NonNull MediumTextView textTypeTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imgClear = imgClear;
    this.rvStandard = rvStandard;
    this.textCode = textCode;
    this.textTypeTitle = textTypeTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientEditReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientEditReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams during inflation. Attaching is left to addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_client_edit_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientEditReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookups run btnAdd, imgClear, rvStandard, textCode, textTypeTitle, then vLine. For
      // example, if the first four are found but textTypeTitle is missing, id holds
      // R.id.textTypeTitle at the break and vLine is never searched for.
      id = R.id.btnAdd;
      MediumTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.textTypeTitle;
      MediumTextView textTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTypeTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup; a root of any other type throws
      // ClassCastException.
      return new ItemClientEditReceiveBinding((LinearLayout) rootView, btnAdd, imgClear, rvStandard,
          textCode, textTypeTitle, vLine);
    }
    // Turns the failed lookup's id into its resource name so the exception identifies which of the
    // six children is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
