/*
 * Binds the dialog_qrcode layout: a LinearLayout root with an ImageView, a tip text and a bold
 * title. Callers either use inflate, which builds the views and delegates to bind, or call bind
 * directly on an already inflated root. Either way the result holds all three children, or a
 * NullPointerException reports the first missing ID.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogQrcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind supplies it by casting its argument, so binding a root that is not a
   * LinearLayout throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final MediumTextView textTips;

  @NonNull
  public final BoldTextView textTipsTitle;

  private DialogQrcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull MediumTextView textTips, @NonNull BoldTextView textTipsTitle) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.textTips = textTips;
    this.textTipsTitle = textTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value instead of parent.
    // attachToParent true then adds the root to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.textTipsTitle;
      BoldTextView textTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTipsTitle == null) {
        break missingId;
      }

      return new DialogQrcodeBinding((LinearLayout) rootView, imgQrCode, textTips, textTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
