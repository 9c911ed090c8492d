/*
 * Gives typed access to the views of the code-login layout, so callers don't have to look up each
 * view themselves. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each required child by ID in a fixed order and throws at the first one that is absent. A
 * binding is built only once all ten children are found. Every field is final, so a binding always
 * refers to the single view tree it was created from.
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
 * Fragment login code binding.
 */
public final class FragmentLoginCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the passed view to NestedScrollView
   * only after every child lookup has succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The Button.
   */
  @NonNull
  public final MediumTextView btnLogin;

  /**
   * The Button.
   */
  @NonNull
  public final MediumTextView btnSendCode;

  /**
   * The Check box.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * The Edit text.
   */
  @NonNull
  public final MediumEditView editCode;

  /**
   * The Edit text.
   */
  @NonNull
  public final MediumEditView editPhone;

  /**
   * The Img clear.
   */
  @NonNull
  public final ImageView imgClear;

  /**
   * The Pwd layout.
   */
  @NonNull
  public final LinearLayout pwdLayout;

  /**
   * The Text view.
   */
  @NonNull
  public final MediumTextView textAgreement;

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
   * Private, so instances come only from bind, which passes the constructor non-null views only.
   */
  private FragmentLoginCodeBinding(@NonNull NestedScrollView rootView, @NonNull MediumTextView btnLogin, @NonNull MediumTextView btnSendCode, @NonNull CheckBox checkBox, @NonNull MediumEditView editCode, @NonNull MediumEditView editPhone, @NonNull ImageView imgClear, @NonNull LinearLayout pwdLayout, @NonNull MediumTextView textAgreement, @NonNull MediumTextView textRegister, @NonNull LinearLayout wxLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.checkBox = checkBox;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imgClear = imgClear;
    this.pwdLayout = pwdLayout;
    this.textAgreement = textAgreement;
    this.textRegister = textRegister;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment login code binding.
   *
   * @param inflater the inflater
   * @return the fragment login code binding
   */
  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_* attributes from the XML are not
    // turned into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment login code binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment login code binding
   */
  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root. If attach were true, the inflater
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment login code binding.
   *
   * @param rootView the root view
   * @return the fragment login code binding
   */
  @NonNull
  public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, which skips the
    // constructor. Reaching the return means all ten views were found.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      id = R.id.btnLogin;
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.pwdLayout;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.textAgreement;
      MediumTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textAgreement == null) {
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

      // A root that is not a NestedScrollView fails here with ClassCastException rather than with
      // the missing-ID message.
      return new FragmentLoginCodeBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          checkBox, editCode, editPhone, imgClear, pwdLayout, textAgreement, textRegister, wxLayout
         );
    }
    // Example: btnLogin, btnSendCode and checkBox are found but editCode is not. Then id is
    // R.id.editCode, and the message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
