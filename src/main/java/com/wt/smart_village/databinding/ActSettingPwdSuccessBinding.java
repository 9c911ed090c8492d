/*
 * Binds the screen shown after a password is set. inflate builds R.layout.act_setting_pwd_success,
 * and bind fetches its one required child, btnLoginPwd, and wraps it with the NestedScrollView
 * root. If that child is absent, bind throws a NullPointerException carrying the resource name of
 * R.id.btnLoginPwd.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActSettingPwdSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnLoginPwd;

  private ActSettingPwdSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnLoginPwd) {
    this.rootView = rootView;
    this.btnLoginPwd = btnLoginPwd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingPwdSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingPwdSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent; attaching
    // is done by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.act_setting_pwd_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingPwdSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnLoginPwd;
      // findChildViewById infers the view type from the variable, so a view of another class under
      // this id fails with a ClassCastException here, not a null.
      MediumTextView btnLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPwd == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type throws here
      // even when the child lookup succeeded.
      return new ActSettingPwdSuccessBinding((NestedScrollView) rootView, btnLoginPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
