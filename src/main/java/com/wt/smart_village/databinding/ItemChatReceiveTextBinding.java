/*
 * Binds the item_chat_receive_text layout: a LinearLayout root, a BGAImageView avatar, and two
 * MediumTextView children named textMsg and textRole. inflate produces the view tree and delegates
 * to bind. bind looks up each child in declaration order and either returns a binding in which
 * every field is non-null, or throws with the resource name of the first missing id.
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

public final class ItemChatReceiveTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final MediumTextView textMsg;

  @NonNull
  public final MediumTextView textRole;

  /**
   * Only bind calls this, and only after each view has been checked for null.
   */
  private ItemChatReceiveTextBinding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imgAvatar, @NonNull MediumTextView textMsg,
      @NonNull MediumTextView textRole) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.textMsg = textMsg;
    this.textRole = textRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller decides where getRoot()
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent contribute LayoutParams without adding the
    // view. The following addView does the attaching, and it throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.item_chat_receive_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReceiveTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each step sets id before searching, so at any break id identifies the lookup that failed.
      // For example, a missing textMsg reports R.id.textMsg even though imgAvatar was found.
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

      id = R.id.textRole;
      MediumTextView textRole = ViewBindings.findChildViewById(rootView, id);
      if (textRole == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without checking its type. A layout whose root is another
      // type fails here with ClassCastException.
      return new ItemChatReceiveTextBinding((LinearLayout) rootView, imgAvatar, textMsg, textRole);
    }
    // Only a break reaches this line. The failed id is converted to its full resource name and
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
