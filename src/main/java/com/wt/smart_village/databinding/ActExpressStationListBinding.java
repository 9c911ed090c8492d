/*
 * Turns the act_express_station_list layout into a typed holder of its views. inflate builds the
 * view tree and passes its root to bind. bind finds each required child by id and hands them all
 * to the private constructor. The root must be a LinearLayout, and the view under emptyLayout is
 * wrapped in its own IncludeEmptyLayoutBinding instead of being kept as a plain view. Lookups run
 * in a fixed order, and the first id that cannot be found ends bind with a NullPointerException
 * naming that resource, so a partly filled binding is never returned.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

// ExpressStation  快递驿站
public final class ActExpressStationListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * Binding for the included empty-state layout, built from the view found under R.id.emptyLayout.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout expressLayout;

  @NonNull
  public final BGAImageView imgLogo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textTitle;

  private ActExpressStationListBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editKeyword, @NonNull IncludeEmptyLayoutBinding emptyLayout,
      @NonNull LinearLayout expressLayout, @NonNull BGAImageView imgLogo,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.expressLayout = expressLayout;
    this.imgLogo = imgLogo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActExpressStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot forced to false, so parent only supplies layout parameters, and
   * then adds the root itself when asked. If attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ActExpressStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_express_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActExpressStationListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, while success
    // returns from inside it. The code after the block therefore runs only when a view is missing,
    // with id holding that view's id.
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included layout is bound only after its view was found, so
      // IncludeEmptyLayoutBinding.bind never receives null from here.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.expressLayout;
      LinearLayout expressLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressLayout == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      BGAImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given the root of a different layout.
      return new ActExpressStationListBinding((LinearLayout) rootView, editKeyword,
          binding_emptyLayout, expressLayout, imgLogo, recyclerView, refreshLayout, textTitle);
    }
    // getResourceName returns the package:type/entry form. A missing emptyLayout is therefore
    // reported with a name ending in id/emptyLayout, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
