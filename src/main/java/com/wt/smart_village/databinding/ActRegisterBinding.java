/*
 * Binds the act_register layout, rooted in a RelativeLayout, to eight typed children:
 * MediumTextView buttons and labels, two MediumEditView fields, a CheckBox and an ImageView.
 * inflate turns the layout resource into a view tree and hands it to bind. bind is the only caller
 * of the private constructor; it checks each child in turn and either returns a binding with all
 * fields non-null or throws naming the first absent view.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActRegisterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnRegister;

  @NonNull
  public final MediumTextView btnSendCode;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MediumEditView editCode;

  @NonNull
  public final MediumEditView editPhone;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final MediumTextView textAgreement;

  @NonNull
  public final MediumTextView textLogin;

  private ActRegisterBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnRegister,
      @NonNull MediumTextView btnSendCode, @NonNull CheckBox checkBox,
      @NonNull MediumEditView editCode, @NonNull MediumEditView editPhone,
      @NonNull ImageView imgClear, @NonNull MediumTextView textAgreement,
      @NonNull MediumTextView textLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.checkBox = checkBox;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imgClear = imgClear;
    this.textAgreement = textAgreement;
    this.textLogin = textLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater. Passing the parent
    // still lets its layout params apply, and a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.act_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id
    // still holding the id just searched for.
    missingId: {
      id = R.id.btnRegister;
      MediumTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      MediumTextView btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Example: if editCode is absent, btnRegister, btnSendCode and checkBox are found, id is
      // R.id.editCode at the break, and the four later views are not searched.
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

      id = R.id.textAgreement;
      MediumTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.textLogin;
      MediumTextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      return new ActRegisterBinding((RelativeLayout) rootView, btnRegister, btnSendCode, checkBox,
          editCode, editPhone, imgClear, textAgreement, textLogin);
    }
    // getResourceName makes the message show the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
