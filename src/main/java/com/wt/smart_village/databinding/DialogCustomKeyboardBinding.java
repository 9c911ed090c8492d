/*
 * Binds the views of the dialog_custom_keyboard layout under a LinearLayout root. The required
 * views are two text buttons, an ImageView, a RecyclerView and a bold text view. inflate builds
 * the tree and hands it to bind, which checks the five ids in a fixed order. The constructor runs
 * only after every lookup succeeds, so each field is non-null for the binding's lifetime. A
 * missing view makes bind throw instead of returning a partial binding.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogCustomKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BoldTextView textInputType;

  private DialogCustomKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnConfirm,
      @NonNull ImageView imgClear, @NonNull RecyclerView recyclerView,
      @NonNull BoldTextView textInputType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imgClear = imgClear;
    this.recyclerView = recyclerView;
    this.textInputType = textInputType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the root's layout parameters; attachToRoot is fixed at false.
    View root = inflater.inflate(R.layout.dialog_custom_keyboard, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomKeyboardBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path reports the id that failed.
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

      id = R.id.imgClear;
      // The generic result is cast at assignment, so a view with this id that is not an ImageView
      // throws a ClassCastException.
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputType;
      // Must be a BoldTextView; a view of another type with this id fails here.
      BoldTextView textInputType = ViewBindings.findChildViewById(rootView, id);
      if (textInputType == null) {
        break missingId;
      }

      // All five children were found when this line runs; the root must be a LinearLayout for the
      // cast to succeed.
      return new DialogCustomKeyboardBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          imgClear, recyclerView, textInputType);
    }
    // For example, if only recyclerView and textInputType are missing, id stops at
    // R.id.recyclerView and the message ends in ":id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
