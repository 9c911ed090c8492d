/*
 * Binds the item_address_choose_store layout with the same field names, types and ids as
 * ItemAddressChooseBinding; only the inflated layout resource differs. bind checks ids and types,
 * not which layout produced the view. So either class's bind accepts a tree from the other's
 * layout if it has a LinearLayout root and the four ids. Lookups run imgDel, imgEdit, textAddress,
 * textUserName, and the first one absent is named in the thrown exception.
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

public final class ItemAddressChooseStoreBinding implements ViewBinding {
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

  private ItemAddressChooseStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDel,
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
  public static ItemAddressChooseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressChooseStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_address_choose_store rather than item_address_choose, which is the one
    // difference from ItemAddressChooseBinding.
    View root = inflater.inflate(R.layout.item_address_choose_store, parent, false);
    if (attachToParent) {
      // Attaching happens only here, after inflating with attach set to false, so the root is
      // added to parent at most once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressChooseStoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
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

      // itemLayout is the root cast, so it needs no lookup or null check and is the same object
      // getRoot returns.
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

      // All four looked-up views are non-null here, so the result never carries a null field.
      return new ItemAddressChooseStoreBinding((LinearLayout) rootView, imgDel, imgEdit, itemLayout,
          textAddress, textUserName);
    }
    // Converts the last id assigned before the break into its resource name. Example: imgDel was
    // found but imgEdit was not, so the name is that of R.id.imgEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
