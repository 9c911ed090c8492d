/*
 * Binds the dialog_photo layout, a LinearLayout holding a cancel button and the two buttons
 * btnFun1 and btnFun2. inflate builds the tree and passes its root to bind. bind resolves the
 * three children by ID and returns a binding, or throws naming the first absent ID.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnFun1;

  @NonNull
  public final MediumTextView btnFun2;

  private DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnCancel,
      @NonNull MediumTextView btnFun1, @NonNull MediumTextView btnFun2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFun1 = btnFun1;
    this.btnFun2 = btnFun2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be derived from it. With attachToRoot false the
    // inflated root is what comes back, and it is added to parent by hand only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to the shared throw below. Because id is
    // assigned before each lookup, it names the view that was not found.
    missingId: {
      id = R.id.btnCancel;
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFun1;
      MediumTextView btnFun1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFun1 == null) {
        break missingId;
      }

      id = R.id.btnFun2;
      MediumTextView btnFun2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFun2 == null) {
        break missingId;
      }

      return new DialogPhotoBinding((LinearLayout) rootView, btnCancel, btnFun1, btnFun2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
