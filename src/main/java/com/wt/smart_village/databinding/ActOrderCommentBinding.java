/*
 * Binds the act_order_comment layout: a NestedScrollView root with a submit button, a remark
 * editor, an AndRatingBar, a RecyclerView, a BGASortableNinePhotoLayout and a user-name text.
 * inflate builds the tree and passes the root to bind. bind looks the six children up by id in a
 * fixed order. Only when all are found does it construct the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout;

import per.wsj.library.AndRatingBar;

public final class ActOrderCommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnSubmit;

  @NonNull
  public final MediumEditView editRemark;

  /**
   * Rating widget from the per.wsj AndRatingBar library, found by R.id.ratingBar like the other
   * children.
   */
  @NonNull
  public final AndRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The project's own BGASortableNinePhotoLayout. A view of another class under R.id.snplPhotos
   * fails in bind with ClassCastException at the assignment.
   */
  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textUserName;

  private ActOrderCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnSubmit, @NonNull MediumEditView editRemark,
      @NonNull AndRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull BGASortableNinePhotoLayout snplPhotos, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editRemark = editRemark;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.snplPhotos = snplPhotos;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; attaching happens through addView, which requires
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_order_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is btnSubmit, editRemark, ratingBar, recyclerView, snplPhotos, textUserName,
    // and a break at any step skips the rest.
    missingId: {
      id = R.id.btnSubmit;
      MediumTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editRemark;
      MediumEditView editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AndRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snplPhotos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new ActOrderCommentBinding((NestedScrollView) rootView, btnSubmit, editRemark,
          ratingBar, recyclerView, snplPhotos, textUserName);
    }
    // The message uses the id of the step that broke out. For example, a missing ratingBar is
    // reported even when snplPhotos is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
