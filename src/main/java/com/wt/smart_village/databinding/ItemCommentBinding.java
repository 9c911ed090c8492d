/*
 * Gives typed, non-null handles to the views of the item_comment layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required child by id and stops at the first one that is absent; if all are found, it passes them
 * to the private constructor. The fields are final and set once, so a binding keeps pointing at
 * the same views for as long as it lives.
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

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout;

import per.wsj.library.AndRatingBar;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textCreateTime;

  @NonNull
  public final MediumTextView textDelete;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final MediumTextView textRemark;

  @NonNull
  public final MediumTextView textUserName;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flexBox,
      @NonNull ImageView imgDelete, @NonNull LinearLayout itemLayout,
      @NonNull AndRatingBar ratingBar, @NonNull BGASortableNinePhotoLayout snplPhotos,
      @NonNull MediumTextView textCreateTime, @NonNull MediumTextView textDelete,
      @NonNull MediumTextView textMobile, @NonNull MediumTextView textRemark,
      @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.imgDelete = imgDelete;
    this.itemLayout = itemLayout;
    this.ratingBar = ratingBar;
    this.snplPhotos = snplPhotos;
    this.textCreateTime = textCreateTime;
    this.textDelete = textDelete;
    this.textMobile = textMobile;
    this.textRemark = textRemark;
    this.textUserName = textUserName;
  }

  /**
   * Returns the root as a LinearLayout, the same type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets layout params only when some container adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attachToRoot false, so the inflater can still size the root
    // from the parent's layout params while returning the item's own root rather than the parent.
    // Attaching, when asked, is done here with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if flexBox is found but imgDelete is not, id still holds R.id.imgDelete at the
    // break. ratingBar and the later views are never searched, and the exception names imgDelete.
    missingId: {
      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view exception.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.snplPhotos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      MediumTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textDelete;
      MediumTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textRemark;
      MediumTextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemCommentBinding((LinearLayout) rootView, flexBox, imgDelete, itemLayout,
          ratingBar, snplPhotos, textCreateTime, textDelete, textMobile, textRemark, textUserName);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // which view failed instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
