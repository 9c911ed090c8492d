/*
 * Binds the four required text views of the dialog_agreement layout, some of type MediumTextView
 * and some of type BoldTextView, under a LinearLayout root. inflate creates the tree and defers to
 * bind. bind looks up each child in a fixed order and returns a full binding only when all four
 * are present. Otherwise it throws, naming the first missing id.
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

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name is used as it stands and must match the id R.id.btnAgrree used in bind.
   */
  @NonNull
  public final MediumTextView btnAgrree;

  @NonNull
  public final BoldTextView btnRefuse;

  @NonNull
  public final MediumTextView textTips;

  @NonNull
  public final BoldTextView textTitle;

  private DialogAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnAgrree, @NonNull BoldTextView btnRefuse,
      @NonNull MediumTextView textTips, @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.btnAgrree = btnAgrree;
    this.btnRefuse = btnRefuse;
    this.textTips = textTips;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets up the root's layout parameters; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for use in the error message.
    int id;
    missingId: {
      id = R.id.btnAgrree;
      MediumTextView btnAgrree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgrree == null) {
        break missingId;
      }

      id = R.id.btnRefuse;
      // The found view must be a BoldTextView; a view of another class with this id fails here
      // with a ClassCastException.
      BoldTextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new DialogAgreementBinding((LinearLayout) rootView, btnAgrree, btnRefuse, textTips,
          textTitle);
    }
    // If btnAgrree and btnRefuse exist but textTips does not, the message ends in ":id/textTips",
    // and textTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
