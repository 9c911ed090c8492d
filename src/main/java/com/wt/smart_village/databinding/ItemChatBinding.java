/*
 * Binds the item_chat layout: a LinearLayout root that is also exposed as itemLayout, a
 * BGABadgeLinearLayout, three BGAImageView avatars, and three text views. inflate turns the layout
 * resource into a view tree and hands it to bind. bind resolves seven children in declaration
 * order and fails with the resource name of the first one that is absent. Because the constructor
 * is private and is only called after every lookup succeeds, callers can use each public field
 * without null checks.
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

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the badge-capable LinearLayout from the BGA badge library, so callers can use its
   * badge API directly without casting.
   */
  @NonNull
  public final BGABadgeLinearLayout countLayout;

  @NonNull
  public final BGAImageView imgAvatar1;

  @NonNull
  public final BGAImageView imgAvatar2;

  @NonNull
  public final BGAImageView imgAvatar3;

  /**
   * Holds the root view, not a separate child. A layout change that wraps the root in another
   * container would break the cast in bind.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textMsg;

  @NonNull
  public final MediumTextView textTime;

  /**
   * Declared as BoldTextView, unlike textMsg and textTime. If the layout's view type changes, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BoldTextView textUserName;

  /**
   * Receives nine already-resolved views. The only caller is bind, and it passes the cast root
   * twice, once as rootView and once as itemLayout.
   */
  private ItemChatBinding(@NonNull LinearLayout rootView,
      @NonNull BGABadgeLinearLayout countLayout, @NonNull BGAImageView imgAvatar1,
      @NonNull BGAImageView imgAvatar2, @NonNull BGAImageView imgAvatar3,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textMsg,
      @NonNull MediumTextView textTime, @NonNull BoldTextView textUserName) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.itemLayout = itemLayout;
    this.textMsg = textMsg;
    this.textTime = textTime;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching. The caller must add
    // getRoot() to a hierarchy itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching is done separately by addView, so a
    // null parent combined with attachToParent true fails with NullPointerException there.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Each failed lookup breaks to the labelled block's exit with id still set. For example, if
      // countLayout and imgAvatar1 are found but imgAvatar2 is missing, the reported id is
      // R.id.imgAvatar2.
      id = R.id.countLayout;
      BGABadgeLinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.imgAvatar1;
      BGAImageView imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      BGAImageView imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgAvatar3;
      BGAImageView imgAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar3 == null) {
        break missingId;
      }

      // Does not search and does not update id. If a later lookup such as textMsg fails, id has
      // already been reassigned to that view's id.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textMsg;
      MediumTextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemChatBinding((LinearLayout) rootView, countLayout, imgAvatar1, imgAvatar2,
          imgAvatar3, itemLayout, textMsg, textTime, textUserName);
    }
    // getResourceName converts the numeric id into its full package:type/entry name, so the
    // exception message identifies the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
