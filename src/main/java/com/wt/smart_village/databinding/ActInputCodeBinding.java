/*
 * Binds the act_input_code layout: a NestedScrollView root with a CodeInputView and two
 * MediumTextView children, textMobile and textSendCode. inflate creates the tree and passes its
 * root to bind. bind looks the three children up by id in that order and builds the binding from
 * them. The first id not found aborts with a NullPointerException carrying the id's resource name.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;
import com.wt.smart_village.weight.CodeInputView;

// 输入验证码
public final class ActInputCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the project's CodeInputView. If the layout has a view of another class under this id,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CodeInputView codeInputView;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final MediumTextView textSendCode;

  private ActInputCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull CodeInputView codeInputView, @NonNull MediumTextView textMobile,
      @NonNull MediumTextView textSendCode) {
    this.rootView = rootView;
    this.codeInputView = codeInputView;
    this.textMobile = textMobile;
    this.textSendCode = textSendCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call; attaching happens only through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInputCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: codeInputView first, then textMobile, then
    // textSendCode.
    missingId: {
      id = R.id.codeInputView;
      CodeInputView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textSendCode;
      MediumTextView textSendCode = ViewBindings.findChildViewById(rootView, id);
      if (textSendCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a NestedScrollView.
      return new ActInputCodeBinding((NestedScrollView) rootView, codeInputView, textMobile,
          textSendCode);
    }
    // id still holds the lookup that failed, so the exception message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
