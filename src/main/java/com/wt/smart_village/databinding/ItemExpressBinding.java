/*
 * Gives typed, non-null handles to the views of the item_express layout: a BGAImageView, an
 * ImageView and a text view under a LinearLayout root. Both inflate overloads feed bind. bind
 * looks the children up by id in order and either returns the finished binding or throws, naming
 * the first absent id.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgLogo;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Same object as the root: bind fills it by casting rootView, not by searching for a child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textTitle;

  private ItemExpressBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imgLogo,
      @NonNull ImageView imgSelect, @NonNull LinearLayout itemLayout,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.imgSelect = imgSelect;
    this.itemLayout = itemLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the item root bind needs, while parent
    // still gives layout params; addView attaches on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if imgLogo is absent, id is R.id.imgLogo at the break, and imgSelect, the root cast
    // and textTitle are skipped, so the message names imgLogo.
    missingId: {
      id = R.id.imgLogo;
      BGAImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemExpressBinding((LinearLayout) rootView, imgLogo, imgSelect, itemLayout,
          textTitle);
    }
    // Builds the error text from the full package:type/entry name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
