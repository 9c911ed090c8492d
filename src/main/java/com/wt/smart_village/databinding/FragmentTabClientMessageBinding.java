/*
 * Holds typed references to the views of the message tab layout, whose root is a LinearLayout.
 * inflate builds R.layout.fragment_tab_client_message and passes the root to bind. bind finds
 * twelve required children by id, throws if any is missing, and then calls the private
 * constructor. Unlike the member tab binding, the SmartRefreshLayout here is a child found by id
 * rather than the root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

@SuppressWarnings("unused")
public final class FragmentTabClientMessageBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot(); bind does not look it up by id, it only
   * casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the badge layout type, so bind throws ClassCastException if the layout gives
   * countLayout a different view class.
   */
  @NonNull
  public final BGABadgeLinearLayout countLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgServiceIcon;

  @NonNull
  public final BGAImageView imgSystemIcon;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found as a descendant by id in this layout, so it is a different view from getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RelativeLayout systemLayout;

  @NonNull
  public final MediumTextView textSystemMsg;

  @NonNull
  public final MediumTextView textUnreadCount;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null; fields are assigned directly
   * and never change afterwards.
   */
  private FragmentTabClientMessageBinding(@NonNull LinearLayout rootView,
      @NonNull BGABadgeLinearLayout countLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgServiceIcon, @NonNull BGAImageView imgSystemIcon,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout serviceLayout,
      @NonNull RelativeLayout systemLayout, @NonNull MediumTextView textSystemMsg,
      @NonNull MediumTextView textUnreadCount, @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.imgBack = imgBack;
    this.imgServiceIcon = imgServiceIcon;
    this.imgSystemIcon = imgSystemIcon;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.serviceLayout = serviceLayout;
    this.systemLayout = systemLayout;
    this.textSystemMsg = textSystemMsg;
    this.textUnreadCount = textUnreadCount;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabClientMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabClientMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_client_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabClientMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one error path while id still records
    // which view was being sought.
    missingId: {
      id = R.id.countLayout;
      BGABadgeLinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgServiceIcon;
      ImageView imgServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceIcon == null) {
        break missingId;
      }

      id = R.id.imgSystemIcon;
      BGAImageView imgSystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSystemIcon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.serviceLayout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.systemLayout;
      RelativeLayout systemLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.textSystemMsg;
      MediumTextView textSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (textSystemMsg == null) {
        break missingId;
      }

      id = R.id.textUnreadCount;
      MediumTextView textUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textUnreadCount == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children are found, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new FragmentTabClientMessageBinding((LinearLayout) rootView, countLayout, imgBack,
          imgServiceIcon, imgSystemIcon, nestedScrollView, recyclerView, refreshLayout,
          serviceLayout, systemLayout, textSystemMsg, textUnreadCount, titleBarLayout);
    }
    // Converts the last attempted id into its resource name so the exception identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
