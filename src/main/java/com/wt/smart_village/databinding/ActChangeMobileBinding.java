/*
 * View binding for act_change_mobile, holding a NestedScrollView root and six typed children: two
 * MediumTextView buttons, two input fields, an image and a text view. Both inflate overloads end
 * in bind, which resolves each id in turn and throws a NullPointerException naming the first one
 * not found.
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

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActChangeMobileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnSave;

  @NonNull
  public final MediumTextView btnSendCode;

  @NonNull
  public final MediumEditView editCode;

  @NonNull
  public final MediumEditView editPhone;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final MediumTextView textCurtMobile;

  /**
   * Stores the views that bind found; there are no checks here because bind has already rejected
   * nulls.
   */
  private ActChangeMobileBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnSave, @NonNull MediumTextView btnSendCode,
      @NonNull MediumEditView editCode, @NonNull MediumEditView editPhone,
      @NonNull ImageView imgClear, @NonNull MediumTextView textCurtMobile) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSendCode = btnSendCode;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imgClear = imgClear;
    this.textCurtMobile = textCurtMobile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is updated before each search, so a break leaves it on
    // the failing view.
    missingId: {
      id = R.id.btnSave;
      MediumTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      MediumTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.editCode;
      MediumEditView editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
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

      id = R.id.textCurtMobile;
      MediumTextView textCurtMobile = ViewBindings.findChildViewById(rootView, id);
      if (textCurtMobile == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the top view of the layout is a
      // NestedScrollView.
      return new ActChangeMobileBinding((NestedScrollView) rootView, btnSave, btnSendCode,
          editCode, editPhone, imgClear, textCurtMobile);
    }
    // For example, if editCode is absent, the checks for btnSave and btnSendCode pass and the
    // message ends in :id/editCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
