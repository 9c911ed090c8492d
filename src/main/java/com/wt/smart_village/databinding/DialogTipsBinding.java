/*
 * Binds the dialog_tips layout to typed fields: title, tip text, btnKnow, cancel and confirm
 * buttons, and the twoBtnLayout container under a LinearLayout root. inflate builds the views and
 * passes the root to bind. bind resolves each ID, stops at the first one that is absent and
 * throws, or else returns a binding whose fields all hold non-null views. The fields and lookups
 * match DialogTips2Binding; only the layout resource differs.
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

public final class DialogTipsBinding implements ViewBinding {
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

  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnCancel,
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
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind expects. Adding
    // to parent is done separately and only when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break from any null check carries the right ID
    // to the throw. Views after the first missing one are not searched.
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

      // The cast succeeds only when the layout's root is a LinearLayout. Otherwise
      // ClassCastException is thrown here, after all six children were found.
      return new DialogTipsBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnKnow,
          textTips, textTipsTitle, twoBtnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
