/*
 * Holds typed references to the four required views of the act_store_examine layout: a status
 * image, a status text, a tips text and a resubmit button under a LinearLayout root. inflate
 * creates the layout and passes it to bind, which looks up each view by id in declaration order
 * and throws with the name of the first one that is missing.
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

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActStoreExamineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnSubmitAgain;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final BoldTextView textStatus;

  @NonNull
  public final MediumTextView textTips;

  private ActStoreExamineBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnSubmitAgain, @NonNull ImageView imgStatus,
      @NonNull BoldTextView textStatus, @NonNull MediumTextView textTips) {
    this.rootView = rootView;
    this.btnSubmitAgain = btnSubmitAgain;
    this.imgStatus = imgStatus;
    this.textStatus = textStatus;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so the view is added by hand below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_store_examine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreExamineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, leaving id set to that view's id. If btnSubmitAgain is
    // absent, nothing else is checked and the message names btnSubmitAgain.
    missingId: {
      id = R.id.btnSubmitAgain;
      MediumTextView btnSubmitAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAgain == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.textStatus;
      BoldTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // Unlike the child views, the root is only cast. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-id error.
      return new ActStoreExamineBinding((LinearLayout) rootView, btnSubmitAgain, imgStatus,
          textStatus, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
