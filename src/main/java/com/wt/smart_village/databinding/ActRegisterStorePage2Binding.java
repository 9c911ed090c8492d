/*
 * Binds the act_register_store_page2 layout, rooted in a NestedScrollView, to fifteen typed child
 * fields: LinearLayout groups, MediumEditView fields, MediumTextView labels, an ImageView and a
 * BGASortableNinePhotoLayout. inflate creates the tree from the layout resource and forwards it to
 * bind. bind resolves each id in the order listed and builds the instance through the private
 * constructor only after all fifteen were found. Each bind call does fresh lookups and returns a
 * new object holding references to views that stay owned by the view tree.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout;

public final class ActRegisterStorePage2Binding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with the narrower NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final MediumTextView btnSubmit;

  @NonNull
  public final MediumEditView editAddress;

  @NonNull
  public final MediumEditView editStoreTitle;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final ImageView imgLicense;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textBrand;

  @NonNull
  public final MediumTextView textGroup;

  @NonNull
  public final MediumTextView textLocation;

  @NonNull
  public final MediumTextView textTown;

  @NonNull
  public final MediumTextView textVillage;

  @NonNull
  public final LinearLayout townLayout;

  @NonNull
  public final LinearLayout villageLayout;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActRegisterStorePage2Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addressLayout, @NonNull MediumTextView btnSubmit,
      @NonNull MediumEditView editAddress, @NonNull MediumEditView editStoreTitle,
      @NonNull LinearLayout groupLayout, @NonNull ImageView imgLicense,
      @NonNull LinearLayout locationLayout, @NonNull BGASortableNinePhotoLayout snplPhotos,
      @NonNull MediumTextView textBrand, @NonNull MediumTextView textGroup,
      @NonNull MediumTextView textLocation, @NonNull MediumTextView textTown,
      @NonNull MediumTextView textVillage, @NonNull LinearLayout townLayout,
      @NonNull LinearLayout villageLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnSubmit = btnSubmit;
    this.editAddress = editAddress;
    this.editStoreTitle = editStoreTitle;
    this.groupLayout = groupLayout;
    this.imgLicense = imgLicense;
    this.locationLayout = locationLayout;
    this.snplPhotos = snplPhotos;
    this.textBrand = textBrand;
    this.textGroup = textGroup;
    this.textLocation = textLocation;
    this.textTown = textTown;
    this.textVillage = textVillage;
    this.townLayout = townLayout;
    this.villageLayout = villageLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterStorePage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterStorePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params, because attachment is always off here.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.act_register_store_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterStorePage2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so on a break id tells the error code below which
    // view was missing.
    missingId: {
      id = R.id.addressLayout;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // cast to the local's type, so a view with this id but of another class would throw
      // ClassCastException here.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MediumTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editAddress;
      MediumEditView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editStoreTitle;
      MediumEditView editStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (editStoreTitle == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.imgLicense;
      ImageView imgLicense = ViewBindings.findChildViewById(rootView, id);
      if (imgLicense == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.snplPhotos;
      // Example: with snplPhotos absent, the seven lookups above succeed, id is R.id.snplPhotos at
      // the break, and the seven lookups below are skipped.
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textBrand;
      MediumTextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.textGroup;
      MediumTextView textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      id = R.id.textLocation;
      MediumTextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textTown;
      MediumTextView textTown = ViewBindings.findChildViewById(rootView, id);
      if (textTown == null) {
        break missingId;
      }

      id = R.id.textVillage;
      MediumTextView textVillage = ViewBindings.findChildViewById(rootView, id);
      if (textVillage == null) {
        break missingId;
      }

      id = R.id.townLayout;
      LinearLayout townLayout = ViewBindings.findChildViewById(rootView, id);
      if (townLayout == null) {
        break missingId;
      }

      id = R.id.villageLayout;
      LinearLayout villageLayout = ViewBindings.findChildViewById(rootView, id);
      if (villageLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The cast throws ClassCastException
      // if the root is another type.
      return new ActRegisterStorePage2Binding((NestedScrollView) rootView, addressLayout, btnSubmit,
          editAddress, editStoreTitle, groupLayout, imgLicense, locationLayout, snplPhotos,
          textBrand, textGroup, textLocation, textTown, textVillage, townLayout, villageLayout);
    }
    // Converts the int id into its resource name, so the message shows which view is missing
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the constant prefix joined with that name; no binding is returned in this
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
