/*
 * Binds the act_input_mobile layout: a NestedScrollView root containing a send button, a phone
 * MediumEditView, a clear ImageView and two text views. inflate builds the tree and gives the root
 * to bind. bind finds the five children by id in a fixed order and constructs the binding only
 * when all are present. A missing view produces a NullPointerException whose message carries that
 * view's resource name.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

// 输入手机号
public final class ActInputMobileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnSend;

  @NonNull
  public final MediumEditView editPhone;

  /**
   * A plain ImageView, unlike the font-specific text views beside it, so any ImageView subclass
   * under R.id.imgClear satisfies the lookup.
   */
  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final MediumTextView textInputTips;

  @NonNull
  public final BoldTextView textInputType;

  private ActInputMobileBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnSend, @NonNull MediumEditView editPhone,
      @NonNull ImageView imgClear, @NonNull MediumTextView textInputTips,
      @NonNull BoldTextView textInputType) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editPhone = editPhone;
    this.imgClear = imgClear;
    this.textInputTips = textInputTips;
    this.textInputType = textInputType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInputMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters while inflating, and then for addView when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ActInputMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_input_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInputMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below; reaching the return inside means all five
    // children were found.
    missingId: {
      id = R.id.btnSend;
      MediumTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editPhone;
      MediumEditView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.textInputTips;
      MediumTextView textInputTips = ViewBindings.findChildViewById(rootView, id);
      if (textInputTips == null) {
        break missingId;
      }

      id = R.id.textInputType;
      BoldTextView textInputType = ViewBindings.findChildViewById(rootView, id);
      if (textInputType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // NestedScrollView.
      return new ActInputMobileBinding((NestedScrollView) rootView, btnSend, editPhone, imgClear,
          textInputTips, textInputType);
    }
    // Reports only the first missing view. For example, with btnSend and editPhone found but
    // imgClear absent, the message names imgClear even if the text views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
