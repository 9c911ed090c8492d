/*
 * Binds the password-setting screen's layout to typed fields. inflate builds
 * R.layout.act_setting_pwd, then bind looks up the five required children by id and hands them,
 * with the NestedScrollView root, to the private constructor. Because the constructor is private,
 * an instance exists only when every child was found. If a child is missing, bind throws a
 * NullPointerException naming its resource. If the root is another type, the cast throws a
 * ClassCastException.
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

public final class ActSettingPwdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnComplete;

  @NonNull
  public final MediumEditView editPwd;

  @NonNull
  public final MediumEditView editPwdAgain;

  @NonNull
  public final ImageView imgCheckState1;

  @NonNull
  public final ImageView imgCheckState2;

  private ActSettingPwdBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnComplete, @NonNull MediumEditView editPwd,
      @NonNull MediumEditView editPwdAgain, @NonNull ImageView imgCheckState1,
      @NonNull ImageView imgCheckState2) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.editPwd = editPwd;
    this.editPwdAgain = editPwdAgain;
    this.imgCheckState1 = imgCheckState1;
    this.imgCheckState2 = imgCheckState2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container and is not attached
   * anywhere. The caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActSettingPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // that root is what bind needs; parent still supplies layout params. Attaching happens
    // separately afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_setting_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnComplete;
      MediumTextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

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

      return new ActSettingPwdBinding((NestedScrollView) rootView, btnComplete, editPwd,
          editPwdAgain, imgCheckState1, imgCheckState2);
    }
    // getResourceName gives the full "package:type/entry" form of the id, so the message shows the
    // layout's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
