/*
 * Binds the views of the act_userinfo layout, whose root is a SmartRefreshLayout. The layout
 * contains an image view, a NestedScrollView, a LinearLayout and a text view. inflate creates the
 * tree and hands it to bind, which looks up each required child by id. The refreshLayout field is
 * filled from the root itself rather than by a lookup, so it and getRoot return the same object.
 * bind throws a NullPointerException naming the first id it cannot find.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class ActUserinfoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout nickNameLayout;

  /**
   * Refers to the root, not to a child, so any change made through this field also affects
   * getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textNickName;

  private ActUserinfoBinding(@NonNull SmartRefreshLayout rootView, @NonNull BGAImageView imgAvatar,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout nickNameLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textNickName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.nestedScrollView = nestedScrollView;
    this.nickNameLayout = nickNameLayout;
    this.refreshLayout = refreshLayout;
    this.textNickName = textNickName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-specific layout parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attachToRoot stays false.
    View root = inflater.inflate(R.layout.act_userinfo, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserinfoBinding bind(@NonNull View rootView) {
    // Set before each child lookup so the error path can report the failing id.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      BGAImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickNameLayout;
      LinearLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      // The child lookup does not match rootView itself, so the refresh container, being the root,
      // is taken by a cast; a non-SmartRefreshLayout root fails here with a ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.textNickName;
      MediumTextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      // Root and refreshLayout receive the same object, so the binding holds it twice.
      return new ActUserinfoBinding((SmartRefreshLayout) rootView, imgAvatar, nestedScrollView,
          nickNameLayout, refreshLayout, textNickName);
    }
    // The refresh root needs no id, so only the four looked-up children can be named here, for
    // example ":id/nickNameLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
