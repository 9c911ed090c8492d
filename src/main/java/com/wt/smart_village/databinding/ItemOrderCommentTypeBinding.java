/*
 * Wraps the item_order_comment_type layout, whose root is itself a MediumTextView, so there are no
 * children to look up and textTitle is the same object as the root. Inflation goes through bind,
 * which only checks the view for null and casts it.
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

public final class ItemOrderCommentTypeBinding implements ViewBinding {
  @NonNull
  private final MediumTextView rootView;

  @NonNull
  public final MediumTextView textTitle;

  private ItemOrderCommentTypeBinding(@NonNull MediumTextView rootView,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MediumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCommentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCommentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_comment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCommentTypeBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts, since casting null succeeds, and build
    // a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view; if it is not a MediumTextView the cast throws ClassCastException.
    MediumTextView textTitle = (MediumTextView) rootView;

    return new ItemOrderCommentTypeBinding((MediumTextView) rootView, textTitle);
  }
}
