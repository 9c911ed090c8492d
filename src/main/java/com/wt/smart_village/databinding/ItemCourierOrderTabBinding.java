/*
 * Gives typed, non-null handles to the three text views of the item_courier_order_tab layout and
 * to its LinearLayout root. inflate builds the tree and hands it to bind. bind checks the root's
 * type first, then each child by id, and builds the binding only when every child is present.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ItemCourierOrderTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root under a second name, filled by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final MediumTextView textUnit;

  private ItemCourierOrderTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView textCount,
      @NonNull MediumTextView textTitle, @NonNull MediumTextView textUnit) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.textCount = textCount;
    this.textTitle = textTitle;
    this.textUnit = textUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourierOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourierOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, comes back for bind; addView
    // attaches it afterward and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_courier_order_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourierOrderTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike a lookup, this cast runs before any id is checked, so a root that is not a
      // LinearLayout throws ClassCastException at once. id is still unassigned here, and no break
      // can occur before its first assignment.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUnit;
      MediumTextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      return new ItemCourierOrderTabBinding((LinearLayout) rootView, itemLayout, textCount,
          textTitle, textUnit);
    }
    // Converts the last id tried into its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
