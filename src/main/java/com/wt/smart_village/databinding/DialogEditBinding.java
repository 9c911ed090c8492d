/*
 * Binds the dialog_edit layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by ID and returns
 * a binding holding all of them, or throws naming the first one it could not find. Callers reach
 * the root through getRoot, and the two buttons, the edit field, the title and the button row
 * through public final fields that are set once and never reassigned.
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
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumEditView editContent;

  @NonNull
  public final BoldTextView textTipsTitle;

  @NonNull
  public final LinearLayout twoBtnLayout;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnCancel,
      @NonNull MediumTextView btnConfirm, @NonNull MediumEditView editContent,
      @NonNull BoldTextView textTipsTitle, @NonNull LinearLayout twoBtnLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editContent = editContent;
    this.textTipsTitle = textTipsTitle;
    this.twoBtnLayout = twoBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root rather than the parent, which is what bind needs.
    // Attaching is then done by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a lookup returns null, the break leaves the block
    // with id still holding that view's ID. Lookups stop at the first miss, so only that one is
    // reported.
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

      id = R.id.editContent;
      MediumEditView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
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

      return new DialogEditBinding((LinearLayout) rootView, btnCancel, btnConfirm, editContent,
          textTipsTitle, twoBtnLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
