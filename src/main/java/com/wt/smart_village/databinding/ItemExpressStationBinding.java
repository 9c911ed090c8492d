/*
 * Gives typed, non-null handles to the views of the item_express_station layout: one image view
 * and three text views under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind finds each child by id in order and builds the binding only when all are present. Otherwise
 * it throws, naming the first id it could not find.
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

public final class ItemExpressStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The root again, under the item's own name; bind sets it by cast, so it never fails as a
   * missing view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final MediumTextView textDistance;

  @NonNull
  public final MediumTextView textTitle;

  private ItemExpressStationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textAddress,
      @NonNull MediumTextView textDistance, @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.itemLayout = itemLayout;
    this.textAddress = textAddress;
    this.textDistance = textDistance;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpressStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root even when parent is given, so bind
    // receives the right view; addView attaches it only when asked and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_express_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpressStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with imgLogo and textAddress present and textDistance absent, id holds
    // R.id.textDistance at the break, so textTitle is never searched.
    missingId: {
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Reached only after imgLogo is found; a root of another class then fails with
      // ClassCastException, not the missing-view error.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textDistance;
      MediumTextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemExpressStationBinding((LinearLayout) rootView, imgLogo, itemLayout,
          textAddress, textDistance, textTitle);
    }
    // getResourceName gives the package:type/entry form of the failing id, which becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
