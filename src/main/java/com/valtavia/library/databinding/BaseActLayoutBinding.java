/*
 * Binds the base_act_layout views, which BaseFragment also inflates and looks up by id, to typed
 * final fields. Both inflate overloads inflate without attaching and then call bind. bind looks up
 * each of the ten child ids in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws NullPointerException naming the first id it missed.
 */
package com.valtavia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.R;
import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;

public final class BaseActLayoutBinding implements ViewBinding {
  /**
   * The layout's root, given back by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final View toolbarLine;

  @NonNull
  public final ImageView toolbarRightImg;

  /**
   * This field and tvBack are MediumTextView, while toolbarTitle is BoldTextView. bind looks each
   * one up with that exact type.
   */
  @NonNull
  public final MediumTextView toolbarRightText;

  @NonNull
  public final BoldTextView toolbarTitle;

  @NonNull
  public final MediumTextView tvBack;

  private BaseActLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout toolbar,
      @NonNull LinearLayout toolbarBack, @NonNull View toolbarLine,
      @NonNull ImageView toolbarRightImg, @NonNull MediumTextView toolbarRightText,
      @NonNull BoldTextView toolbarTitle, @NonNull MediumTextView tvBack) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.ivBack = ivBack;
    this.rightLayout = rightLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarLine = toolbarLine;
    this.toolbarRightImg = toolbarRightImg;
    this.toolbarRightText = toolbarRightText;
    this.toolbarTitle = toolbarTitle;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, because inflate with attach=true would return the parent,
    // and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.base_act_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the missing view's name.
    int id;
    // A break from this labeled block jumps to the throw below; only a full set of views reaches
    // the return.
    missingId:
    {
      id = R.id.base_container;
      FrameLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      LinearLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_line;
      View toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_right_img;
      ImageView toolbarRightImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightImg == null) {
        break missingId;
      }

      id = R.id.toolbar_right_text;
      MediumTextView toolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      BoldTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MediumTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with ClassCastException.
      return new BaseActLayoutBinding((LinearLayout) rootView, baseContainer, ivBack, rightLayout,
          toolbar, toolbarBack, toolbarLine, toolbarRightImg, toolbarRightText, toolbarTitle,
          tvBack);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // the readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
