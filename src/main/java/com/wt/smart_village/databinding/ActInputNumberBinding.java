/*
 * Binds the act_input_number layout: a LinearLayout root with a confirm MediumTextView and a
 * BoldEditView. inflate builds the tree and passes its root to bind. bind resolves the two
 * children by id, builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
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

import com.valtavia.library.weight.font.BoldEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

// 输入编号
public final class ActInputNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final BoldEditView editNumber;

  private ActInputNumberBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnConfirm,
      @NonNull BoldEditView editNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editNumber = editNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only if attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static ActInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_input_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInputNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block turns each failed lookup into a jump to the throw below.
    missingId: {
      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editNumber;
      BoldEditView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActInputNumberBinding((LinearLayout) rootView, btnConfirm, editNumber);
    }
    // btnConfirm is checked first, so if both views are missing, only btnConfirm is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
