/*
 * Gives typed access to the views of the password-login layout so that callers can use them
 * directly. inflate builds the view tree from the layout resource and hands the root to bind. bind
 * resolves fourteen required children by ID, one after another, and stops with an exception at the
 * first absent one. Only a full set of views reaches the private constructor, which stores each in
 * a final field. As a result, every field of a finished binding is non-null and belongs to the
 * same tree as getRoot.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

/**
 * Fragment login pwd binding.
 */
public final class FragmentLoginPwdBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is only ever a NestedScrollView, because bind casts the
   * passed root to that type before constructing.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The Button.
   */
  @NonNull
  public final MediumTextView btnLogin;

  /**
   * The Check box.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * The Code layout.
   */
  @NonNull
  public final LinearLayout codeLayout;

  /**
   * The Edit text.
   */
  @NonNull
  public final MediumEditView editPhone;

  /**
   * The Edit text.
   */
  @NonNull
  public final MediumEditView editPwd;

  /**
   * The Img check state.
   */
  @NonNull
  public final ImageView imgCheckState;

  /**
   * The Img clear.
   */
  @NonNull
  public final ImageView imgClear;

  /**
   * The Other layout.
   */
  @NonNull
  public final LinearLayout otherLayout;

  /**
   * The Other layout 2.
   */
  @NonNull
  public final LinearLayout otherLayout2;

  /**
   * The Register layout.
   */
  @NonNull
  public final LinearLayout registerLayout;

  /**
   * The Text view.
   */
  @NonNull
  public final MediumTextView textAgreement;

  /**
   * The Text view.
   */
  @NonNull
  public final MediumTextView textForgetPwd;

  /**
   * The Text view.
   */
  @NonNull
  public final MediumTextView textRegister;

  /**
   * The Wx layout.
   */
  @NonNull
  public final LinearLayout wxLayout;

  /**
   * Private, so bind is the only creator. It passes views that were all found under the same root.
   */
  private FragmentLoginPwdBinding(@NonNull NestedScrollView rootView, @NonNull MediumTextView btnLogin, @NonNull CheckBox checkBox, @NonNull LinearLayout codeLayout, @NonNull MediumEditView editPhone, @NonNull MediumEditView editPwd, @NonNull ImageView imgCheckState, @NonNull ImageView imgClear, @NonNull LinearLayout otherLayout, @NonNull LinearLayout otherLayout2, @NonNull LinearLayout registerLayout, @NonNull MediumTextView textAgreement, @NonNull MediumTextView textForgetPwd, @NonNull MediumTextView textRegister, @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkBox = checkBox;
    this.codeLayout = codeLayout;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.imgCheckState = imgCheckState;
    this.imgClear = imgClear;
    this.otherLayout = otherLayout;
    this.otherLayout2 = otherLayout2;
    this.registerLayout = registerLayout;
    this.textAgreement = textAgreement;
    this.textForgetPwd = textForgetPwd;
    this.textRegister = textRegister;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment login pwd binding.
   *
   * @param inflater the inflater
   * @return the fragment login pwd binding
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment login pwd binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment login pwd binding
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params; attach stays false so that the returned view
    // is the layout root and not parent. Attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout is bound after it is attached, so a missing view still throws even though root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Bind fragment login pwd binding.
   *
   * @param rootView the root view
   * @return the fragment login pwd binding
   */
  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break jumps straight to the error path below, and only the final return
    // leaves the method normally.
    missingId: {
      // The lookup order sets which ID is reported when several views are missing: the first one
      // in this sequence wins.
      id = R.id.btnLogin;
      // findChildViewById searches the root's children, not the root itself. The result is cast to
      // the declared type at assignment, so a view of another class throws ClassCastException
      // here.
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.editPhone;
      MediumEditView editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPwd;
      MediumEditView editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      // Example: if the five lookups before this one succeed and imgCheckState is absent, id is
      // left at R.id.imgCheckState for the message.
      id = R.id.imgCheckState;
      ImageView imgCheckState = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckState == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.otherLayout2;
      LinearLayout otherLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout2 == null) {
        break missingId;
      }

      id = R.id.registerLayout;
      LinearLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerLayout == null) {
        break missingId;
      }

      id = R.id.textAgreement;
      MediumTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
        break missingId;
      }

      id = R.id.textForgetPwd;
      MediumTextView textForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (textForgetPwd == null) {
        break missingId;
      }

      id = R.id.textRegister;
      MediumTextView textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      LinearLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      // Reached only with all fourteen views non-null. The root cast fails with ClassCastException
      // if the layout's root is not a NestedScrollView.
      return new FragmentLoginPwdBinding((NestedScrollView) rootView, btnLogin, checkBox,
          codeLayout, editPhone, editPwd, imgCheckState, imgClear, otherLayout, otherLayout2,
          registerLayout, textAgreement, textForgetPwd, textRegister, wxLayout);
    }
    // getResourceName gives the package:type/entry form of the ID that failed. That ID is the
    // value id had when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
