/*
 * Binds the item_chat_send_text layout: a RelativeLayout root, a BGAImageView avatar, and a
 * MediumTextView named textMsg. The inflate overloads build the view tree and hand it to bind.
 * bind resolves the two children in order and returns a binding only when both exist; otherwise it
 * throws with the resource name of the missing one.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemChatSendTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final MediumTextView textMsg;

  /**
   * Private, so an instance exists only after bind has found both children.
   */
  private ItemChatSendTextBinding(@NonNull RelativeLayout rootView,
      @NonNull BGAImageView imgAvatar, @NonNull MediumTextView textMsg) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.textMsg = textMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. If attachToParent is true, addView attaches the root
    // afterwards, which means parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_send_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSendTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // imgAvatar is looked up first. If it is present and textMsg is not, the break leaves id as
      // R.id.textMsg.
      id = R.id.imgAvatar;
      BGAImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.textMsg;
      MediumTextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemChatSendTextBinding((RelativeLayout) rootView, imgAvatar, textMsg);
    }
    // Reached only from a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
