/*
 * Holds ready-found, typed references to the views of the act_store_scan layout, so a screen can
 * reach them without its own id lookups. Both inflate methods end in bind, and bind can also wrap
 * a view tree that was inflated elsewhere. bind looks up the four required child ids in a fixed
 * order and builds an instance only once all of them are found. The first missing id stops the
 * search and is reported by its resource name.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActStoreScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnNumber;

  @NonNull
  public final LinearLayout flashlightLayout;

  @NonNull
  public final MediumTextView textFlashlight;

  @NonNull
  public final ZXingView zXingView;

  private ActStoreScanBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnNumber,
      @NonNull LinearLayout flashlightLayout, @NonNull MediumTextView textFlashlight,
      @NonNull ZXingView zXingView) {
    this.rootView = rootView;
    this.btnNumber = btnNumber;
    this.flashlightLayout = flashlightLayout;
    this.textFlashlight = textFlashlight;
    this.zXingView = zXingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container
    // until a caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attachToRoot is
    // always false, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.act_store_scan, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreScanBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnNumber;
      MediumTextView btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.flashlightLayout;
      LinearLayout flashlightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashlightLayout == null) {
        break missingId;
      }

      id = R.id.textFlashlight;
      MediumTextView textFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (textFlashlight == null) {
        break missingId;
      }

      id = R.id.zXingView;
      ZXingView zXingView = ViewBindings.findChildViewById(rootView, id);
      if (zXingView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ActStoreScanBinding((RelativeLayout) rootView, btnNumber, flashlightLayout,
          textFlashlight, zXingView);
    }
    // For example, if btnNumber is found but flashlightLayout is not, id is R.id.flashlightLayout
    // here, and the message reads "Missing required view with ID: <package>:id/flashlightLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
