/*
 * Binds the item_chat_receive_img layout: a LinearLayout root, two BGAImageView children named
 * imgAvatar and imgView, and a MediumTextView named textRole. The inflate overloads create the
 * view tree and call bind, and bind resolves the three children in order before building the
 * binding. If any child is absent, no binding is created and a NullPointerException names the
 * missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemChatReceiveImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final BGAImageView imgView;

  @NonNull
  public final MediumTextView textRole;

  /**
   * Private; reached only from bind once all three lookups have returned non-null views.
   */
  private ItemChatReceiveImgBinding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imgAvatar, @NonNull BGAImageView imgView,
      @NonNull MediumTextView textRole) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgView = imgView;
    this.textRole = textRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, addView attaches the root, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_receive_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The lookup order is imgAvatar, imgView, textRole. If imgAvatar and imgView are found but
      // textRole is missing, id holds R.id.textRole at the break.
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

      id = R.id.textRole;
      MediumTextView textRole = ViewBindings.findChildViewById(rootView, id);
      if (textRole == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view message.
      return new ItemChatReceiveImgBinding((LinearLayout) rootView, imgAvatar, imgView, textRole);
    }
    // Runs only after a break, and converts the id of the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
