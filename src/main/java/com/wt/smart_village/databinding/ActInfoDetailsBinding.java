/*
 * Binds the act_info_details layout: a NestedScrollView root holding a BGAImageView, a
 * BoldTextView title and a WebView. inflate builds the tree and hands the root to bind. bind finds
 * the three children by id in turn and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it passes them, with the cast root, to the private constructor.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.wt.smart_village.R;

public final class ActInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BGAImageView imgView;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final WebView webView;

  private ActInfoDetailsBinding(@NonNull NestedScrollView rootView, @NonNull BGAImageView imgView,
      @NonNull BoldTextView textTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.textTitle = textTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added to parent only when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static ActInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_info_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInfoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw after this block, and success returns from inside
    // it.
    missingId: {
      id = R.id.imgView;
      BGAImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new ActInfoDetailsBinding((NestedScrollView) rootView, imgView, textTitle, webView);
    }
    // Reached only through a break, with id set to the first missing id. For example, it holds
    // R.id.webView when the image and title were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
