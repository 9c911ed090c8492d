/*
 * Binds the item_address_manage layout to typed fields. The root is a LinearLayout, and it is also
 * exposed as itemLayout. The other fields are two ImageView children and two MediumTextView
 * children. Both inflate overloads build the view tree and pass it to bind. bind can also be
 * called directly on a tree that was inflated elsewhere. bind looks up each required child once
 * and stops at the first one it cannot find, so a binding that is returned never holds a null
 * view.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemAddressManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument passed here.
   */
  private ItemAddressManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDel,
      @NonNull ImageView imgEdit, @NonNull LinearLayout itemLayout,
      @NonNull MediumTextView textAddress, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.imgEdit = imgEdit;
    this.itemLayout = itemLayout;
    this.textAddress = textAddress;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent from which to create LayoutParams for the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and addView does the attaching. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_address_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one assigns id before searching the root's
      // descendants, so id names the view that failed.
      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, and leaves id unchanged. If the layout's root
      // is not a LinearLayout, this cast throws ClassCastException rather than the missing-view
      // error.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ItemAddressManageBinding((LinearLayout) rootView, imgDel, imgEdit, itemLayout,
          textAddress, textUserName);
    }
    // Reached only through a break. For example, if imgDel and imgEdit resolve but textAddress
    // does not, id is R.id.textAddress, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
