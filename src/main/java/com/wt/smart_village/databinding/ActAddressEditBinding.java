/*
 * View binding for the act_address_edit layout, exposing its nine named child views as typed final
 * fields next to the RelativeLayout root. Callers either inflate the layout through an inflate
 * method or pass an existing view to bind. Both paths end in bind, which finds each view by id in
 * a fixed order and builds the binding only when all nine are present. A missing view stops the
 * lookup and raises a NullPointerException naming that id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActAddressEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MediumTextView btnSave;

  @NonNull
  public final LinearLayout defaultLayout;

  @NonNull
  public final MediumEditView editAddress;

  @NonNull
  public final MediumEditView editMobile;

  @NonNull
  public final MediumEditView editUserName;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final MediumTextView textArea;

  @NonNull
  public final MediumTextView textLocation;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActAddressEditBinding(@NonNull RelativeLayout rootView, @NonNull MediumTextView btnSave,
      @NonNull LinearLayout defaultLayout, @NonNull MediumEditView editAddress,
      @NonNull MediumEditView editMobile, @NonNull MediumEditView editUserName,
      @NonNull ImageView imgDefault, @NonNull LinearLayout locationLayout,
      @NonNull MediumTextView textArea, @NonNull MediumTextView textLocation) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.defaultLayout = defaultLayout;
    this.editAddress = editAddress;
    this.editMobile = editMobile;
    this.editUserName = editUserName;
    this.imgDefault = imgDefault;
    this.locationLayout = locationLayout;
    this.textArea = textArea;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so after a break id names the view that
    // failed.
    missingId: {
      id = R.id.btnSave;
      // This searches below rootView; a null result means the layout lacks this id.
      MediumTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      LinearLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.editAddress;
      MediumEditView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editMobile;
      MediumEditView editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.editUserName;
      MediumEditView editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.imgDefault;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.textArea;
      MediumTextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.textLocation;
      MediumTextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActAddressEditBinding((RelativeLayout) rootView, btnSave, defaultLayout,
          editAddress, editMobile, editUserName, imgDefault, locationLayout, textArea,
          textLocation);
    }
    // getResourceName gives package:type/entry, so a missing editMobile yields a message ending in
    // :id/editMobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
