/*
 * Binds the dialog_guide_video layout, whose RelativeLayout root holds a close image and a
 * VideoPlayer. inflate creates the tree and passes the root to bind. bind resolves the two
 * children by ID and returns a binding, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.smart_village.R;
import com.yc.video.player.VideoPlayer;

public final class DialogGuideVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoPlayer videoView;

  private DialogGuideVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull RelativeLayout videoLayout, @NonNull VideoPlayer videoView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root and not parent. When
    // attachToParent is true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root view itself is the video layout
      RelativeLayout videoLayout = (RelativeLayout) rootView;

      id = R.id.videoView;
      VideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // videoLayout and the root argument are the same object, so getRoot and videoLayout refer to
      // one view. Either cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new DialogGuideVideoBinding((RelativeLayout) rootView, imgClose, videoLayout,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
