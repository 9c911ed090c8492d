/*
 * Binds the act_register_store layout, rooted in a NestedScrollView, to twelve typed child fields:
 * text views, edit fields, a CheckBox and three ImageViews. Either inflate overload builds the
 * tree and passes it to bind, or a caller hands bind a tree it inflated itself. bind looks up
 * every child in a set order and calls the private constructor only when all twelve were found, so
 * every public field of an instance is non-null. The first absent view ends the search with a
 * NullPointerException.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActRegisterStoreBinding implements ViewBinding {
  /**
   * Root of the layout, private so it is reached only through getRoot, which returns it as a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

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
  public final MediumEditView editPwd;

  @NonNull
  public final MediumEditView editPwdAgain;

  @NonNull
  public final ImageView imgCheckState1;

  @NonNull
  public final ImageView imgCheckState2;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final MediumTextView textAgreement;

  @NonNull
  public final MediumTextView textLogin;

  /**
   * Arguments are matched by position, so their order must stay the same as in the call at the end
   * of bind. Two same-typed views swapped there would compile and bind the wrong widget.
   */
  private ActRegisterStoreBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnRegister, @NonNull MediumTextView btnSendCode,
      @NonNull CheckBox checkBox, @NonNull MediumEditView editCode,
      @NonNull MediumEditView editPhone, @NonNull MediumEditView editPwd,
      @NonNull MediumEditView editPwdAgain, @NonNull ImageView imgCheckState1,
      @NonNull ImageView imgCheckState2, @NonNull ImageView imgClear,
      @NonNull MediumTextView textAgreement, @NonNull MediumTextView textLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.checkBox = checkBox;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.editPwdAgain = editPwdAgain;
    this.imgCheckState1 = imgCheckState1;
    this.imgCheckState2 = imgCheckState2;
    this.imgClear = imgClear;
    this.textAgreement = textAgreement;
    this.textLogin = textLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither attached nor given layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does it instead, and it
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_register_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterStoreBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor call and lands on the error code
    // after it, with id still set to the view that was not found.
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

      // Example: if editPwd is absent, the five earlier lookups succeed, id is R.id.editPwd when
      // the break runs, and the seven later views are never searched.
      id = R.id.editPwd;
      MediumEditView editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.editPwdAgain;
      MediumEditView editPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (editPwdAgain == null) {
        break missingId;
      }

      id = R.id.imgCheckState1;
      ImageView imgCheckState1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckState1 == null) {
        break missingId;
      }

      id = R.id.imgCheckState2;
      ImageView imgCheckState2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckState2 == null) {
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

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new ActRegisterStoreBinding((NestedScrollView) rootView, btnRegister, btnSendCode,
          checkBox, editCode, editPhone, editPwd, editPwdAgain, imgCheckState1, imgCheckState2,
          imgClear, textAgreement, textLogin);
    }
    // getResourceName gives a readable name for the id rather than its number. It throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
