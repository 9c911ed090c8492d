/*
 * Binds the item_chat_send_img layout, whose root is a RelativeLayout rather than a LinearLayout.
 * It exposes two BGAImageView children, imgAvatar and imgView. inflate creates the view tree and
 * passes it to bind, which resolves both children before building the binding. If either child is
 * missing, a NullPointerException names the first absent id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.wt.smart_village.R;

public final class ItemChatSendImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final BGAImageView imgView;

  /**
   * Private; bind is the only caller, and it passes in views it has already null-checked.
   */
  private ItemChatSendImgBinding(@NonNull RelativeLayout rootView,
      @NonNull BGAImageView imgAvatar, @NonNull BGAImageView imgView) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. Attaching happens through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_send_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // If imgAvatar resolves but imgView does not, id is R.id.imgView when control breaks out,
      // and that is the name reported.
      id = R.id.imgAvatar;
      BGAImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgView;
      BGAImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // getRoot() returns a RelativeLayout, so a layout whose root is any other type makes this
      // cast throw ClassCastException.
      return new ItemChatSendImgBinding((RelativeLayout) rootView, imgAvatar, imgView);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
