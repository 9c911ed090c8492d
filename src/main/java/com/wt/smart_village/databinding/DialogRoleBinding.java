/*
 * Binds the dialog_role layout, whose LinearLayout root holds a title, a tip text, a confirm
 * button and three LinearLayout groups (client, delivery, store), each paired with an ImageView.
 * inflate produces the view tree and passes its root to bind, which looks up the nine children one
 * by one and only then constructs the binding. The first lookup that returns null ends the search
 * and becomes the ID named in the thrown NullPointerException. Every public field is final and
 * non-null once the binding exists.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class DialogRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final LinearLayout clientLayout;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final ImageView imgClient;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final ImageView imgStore;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final MediumTextView textTips;

  @NonNull
  public final BoldTextView textTipsTitle;

  /**
   * Private, so the only way in is through bind, which calls it after all nine lookups succeed.
   * The argument order must match the bind call below: several parameters share the types
   * LinearLayout and ImageView, and a swap would still compile.
   */
  private DialogRoleBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnConfirm,
      @NonNull LinearLayout clientLayout, @NonNull LinearLayout deliveryLayout,
      @NonNull ImageView imgClient, @NonNull ImageView imgDelivery, @NonNull ImageView imgStore,
      @NonNull LinearLayout storeLayout, @NonNull MediumTextView textTips,
      @NonNull BoldTextView textTipsTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clientLayout = clientLayout;
    this.deliveryLayout = deliveryLayout;
    this.imgClient = imgClient;
    this.imgDelivery = imgDelivery;
    this.imgStore = imgStore;
    this.storeLayout = storeLayout;
    this.textTips = textTips;
    this.textTipsTitle = textTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false. It is added by
    // hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both clientLayout and imgStore were absent, only
    // clientLayout would be reported. id is reassigned before each lookup to make that possible.
    missingId: {
      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clientLayout;
      LinearLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.imgClient;
      ImageView imgClient = ViewBindings.findChildViewById(rootView, id);
      if (imgClient == null) {
        break missingId;
      }

      id = R.id.imgDelivery;
      ImageView imgDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imgDelivery == null) {
        break missingId;
      }

      id = R.id.imgStore;
      ImageView imgStore = ViewBindings.findChildViewById(rootView, id);
      if (imgStore == null) {
        break missingId;
      }

      id = R.id.storeLayout;
      LinearLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.textTipsTitle;
      BoldTextView textTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTipsTitle == null) {
        break missingId;
      }

      return new DialogRoleBinding((LinearLayout) rootView, btnConfirm, clientLayout, deliveryLayout,
          imgClient, imgDelivery, imgStore, storeLayout, textTips, textTipsTitle);
    }
    // Reached only through a break, so id is the one lookup that returned null. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
