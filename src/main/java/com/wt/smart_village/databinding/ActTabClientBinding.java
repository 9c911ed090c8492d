/*
 * Holds typed references to five required views of the act_tab_client layout under a
 * RelativeLayout root: a content FrameLayout, an ImageView, a RecyclerView, a LinearLayout and a
 * VideoPlayer. inflate creates the view tree and passes it to bind, and callers that already have
 * a tree can call bind directly. bind fills the fields only after every lookup succeeds, so a
 * returned binding never has a null field. A missing view makes bind throw a NullPointerException
 * that names the missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.smart_village.R;
import com.yc.video.player.VideoPlayer;

public final class ActTabClientBinding implements ViewBinding {
  /**
   * getRoot returns this view with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView tabBar;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Typed as the library's VideoPlayer, so callers can use its player methods without a cast.
   */
  @NonNull
  public final VideoPlayer videoView;

  private ActTabClientBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView imgClose,
      @NonNull RecyclerView tabBar, @NonNull LinearLayout videoLayout,
      @NonNull VideoPlayer videoView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imgClose = imgClose;
    this.tabBar = tabBar;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent, when given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.act_tab_client, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabClientBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error after the labeled block can name exactly one missing
    // view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RecyclerView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      // A view found with this id but of another class fails here with a ClassCastException,
      // because the generic result is cast at assignment.
      VideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // even when all five children exist.
      return new ActTabClientBinding((RelativeLayout) rootView, contentLayout, imgClose, tabBar,
          videoLayout, videoView);
    }
    // With contentLayout present and imgClose absent, id is still R.id.imgClose and the message
    // ends in ":id/imgClose"; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
