/*
 * Binds the dialog_tips2 layout: a LinearLayout root with a bold title, a tip text, a btnKnow
 * button, cancel and confirm buttons, and the twoBtnLayout container. The single-argument inflate
 * forwards with no parent. The three-argument form inflates and passes the root to bind, which
 * resolves all six children by ID before constructing the binding. DialogTipsBinding binds the
 * same set of IDs and types from the dialog_tips layout.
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

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogTips2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumTextView btnKnow;

  @NonNull
  public final MediumTextView textTips;

  @NonNull
  public final BoldTextView textTipsTitle;

  @NonNull
  public final LinearLayout twoBtnLayout;

  /**
   * Private; bind is its only caller and passes the six views in the order of this parameter list.
   * Four of them are MediumTextView, so the type checker does not enforce their order.
   */
  private DialogTips2Binding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnCancel,
      @NonNull MediumTextView btnConfirm, @NonNull MediumTextView btnKnow,
      @NonNull MediumTextView textTips, @NonNull BoldTextView textTipsTitle,
      @NonNull LinearLayout twoBtnLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnKnow = btnKnow;
    this.textTips = textTips;
    this.textTipsTitle = textTipsTitle;
    this.twoBtnLayout = twoBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTips2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTips2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnKnow;
      MediumTextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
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

      id = R.id.twoBtnLayout;
      LinearLayout twoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnLayout == null) {
        break missingId;
      }

      return new DialogTips2Binding((LinearLayout) rootView, btnCancel, btnConfirm, btnKnow,
          textTips, textTipsTitle, twoBtnLayout);
    }
    // For example, a layout lacking btnKnow leaves id at R.id.btnKnow, and the exception message
    // is the fixed prefix followed by that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
