/*
 * View binding for act_address_location, whose FrameLayout root holds eight typed children, among
 * them a map view, a keyword field, a recycler view and a coordinator layout. Instances are built
 * only by bind, called directly or through inflate, which looks up each id in a fixed order and
 * creates the binding once all eight are found. If any is absent, bind throws a
 * NullPointerException with that view's resource name, so the layout and the binding must keep the
 * same ids.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActAddressLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MediumEditView editKeyword;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Private: bind calls it only after each of the eight lookups has returned non-null.
   */
  private ActAddressLocationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull MediumTextView btnConfirm,
      @NonNull LinearLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MediumEditView editKeyword, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.editKeyword = editKeyword;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddressLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddressLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added by hand below, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.act_address_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddressLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the throw below while id still holds the
    // failing id.
    missingId: {
      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.mapView;
      // If the mapView id belongs to a view of another type, this assignment fails with
      // ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root cast requires the top view of act_address_location to be a FrameLayout.
      return new ActAddressLocationBinding((FrameLayout) rootView, backLayout, btnConfirm,
          contentLayout, coordinatorLayout, editKeyword, mapView, recyclerView, titleBarLayout);
    }
    // For example, a layout lacking titleBarLayout passes the first seven checks, and the message
    // ends in :id/titleBarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
