/*
 * Gives typed, non-null access to the views of the fragment_tab_courier_member layout, whose root
 * is a SmartRefreshLayout. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. It finds each required descendant by its generated id and passes them all to
 * the private constructor. If any view is missing it throws, so every public field of a returned
 * instance refers to a real view. The root itself is also stored as refreshLayout, so those two
 * references are the same object.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

public final class FragmentTabCourierMemberBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind stores this same object in
   * refreshLayout too.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final MediumTextView btnApply;

  @NonNull
  public final MediumTextView btnRecord;

  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final LinearLayout logOffLayout;

  @NonNull
  public final LinearLayout loginoutLayout;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  /**
   * Not searched for by id: bind casts the root view to this type, so refreshLayout and getRoot
   * always return the same instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final MediumTextView textCache;

  @NonNull
  public final MediumTextView textEditPwd;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final TextView textMonthPrice;

  @NonNull
  public final MediumTextView textPriceDetail;

  @NonNull
  public final TextView textTodayPrice;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textVersionName;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private FragmentTabCourierMemberBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout agreementLayout,
      @NonNull LinearLayout balanceLayout, @NonNull MediumTextView btnApply,
      @NonNull MediumTextView btnRecord, @NonNull LinearLayout cacheLayout,
      @NonNull LinearLayout helpLayout, @NonNull BGAImageView imgAvatar,
      @NonNull LinearLayout logOffLayout, @NonNull LinearLayout loginoutLayout,
      @NonNull LinearLayout monthLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout privacyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textBalance,
      @NonNull MediumTextView textCache, @NonNull MediumTextView textEditPwd,
      @NonNull MediumTextView textMobile, @NonNull TextView textMonthPrice,
      @NonNull MediumTextView textPriceDetail, @NonNull TextView textTodayPrice,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textVersionName,
      @NonNull LinearLayout todayLayout, @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.agreementLayout = agreementLayout;
    this.balanceLayout = balanceLayout;
    this.btnApply = btnApply;
    this.btnRecord = btnRecord;
    this.cacheLayout = cacheLayout;
    this.helpLayout = helpLayout;
    this.imgAvatar = imgAvatar;
    this.logOffLayout = logOffLayout;
    this.loginoutLayout = loginoutLayout;
    this.monthLayout = monthLayout;
    this.nestedScrollView = nestedScrollView;
    this.parentLayout = parentLayout;
    this.privacyLayout = privacyLayout;
    this.refreshLayout = refreshLayout;
    this.textBalance = textBalance;
    this.textCache = textCache;
    this.textEditPwd = textEditPwd;
    this.textMobile = textMobile;
    this.textMonthPrice = textMonthPrice;
    this.textPriceDetail = textPriceDetail;
    this.textTodayPrice = textTodayPrice;
    this.textUserName = textUserName;
    this.textVersionName = textVersionName;
    this.todayLayout = todayLayout;
    this.versionLayout = versionLayout;
  }

  /**
   * Narrows the ViewBinding return type, so callers can use the refresh layout API on the root
   * without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must place getRoot into a
   * view hierarchy itself.
   */
  @NonNull
  public static FragmentTabCourierMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies layout parameters for
   * the root. The root is then added to the parent by hand, and only when asked. A true
   * attachToParent therefore needs a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static FragmentTabCourierMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_courier_member, parent, false);
    // Attaching here instead of inside LayoutInflater keeps the inflated root as the value passed
    // to bind; LayoutInflater returns the parent when it attaches itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path finishes here, so the missing-view check is identical whether or not this
    // class did the inflating.
    return bind(root);
  }

  /**
   * The root must be a SmartRefreshLayout, because it is cast at the refreshLayout step. If a view
   * looked up before that step is missing, the missing-view exception comes first. Otherwise a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  public static FragmentTabCourierMemberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // that was not found. The code after the block turns that id into a name.
    missingId: {
      id = R.id.aboutLayout;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id; the block is left by break only on such a null.
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.balanceLayout;
      LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.btnApply;
      MediumTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      MediumTextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.cacheLayout;
      LinearLayout cacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      BGAImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.logOffLayout;
      LinearLayout logOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOffLayout == null) {
        break missingId;
      }

      id = R.id.loginoutLayout;
      LinearLayout loginoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginoutLayout == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // The root already is the refresh layout, so it is cast rather than looked up, and no null
      // check is needed for this step.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.textBalance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.textCache;
      MediumTextView textCache = ViewBindings.findChildViewById(rootView, id);
      if (textCache == null) {
        break missingId;
      }

      id = R.id.textEditPwd;
      MediumTextView textEditPwd = ViewBindings.findChildViewById(rootView, id);
      if (textEditPwd == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textMonthPrice;
      TextView textMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMonthPrice == null) {
        break missingId;
      }

      id = R.id.textPriceDetail;
      MediumTextView textPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetail == null) {
        break missingId;
      }

      id = R.id.textTodayPrice;
      TextView textTodayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTodayPrice == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textVersionName;
      MediumTextView textVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textVersionName == null) {
        break missingId;
      }

      id = R.id.todayLayout;
      LinearLayout todayLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayLayout == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // refreshLayout.
      return new FragmentTabCourierMemberBinding((SmartRefreshLayout) rootView, aboutLayout,
          agreementLayout, balanceLayout, btnApply, btnRecord, cacheLayout, helpLayout, imgAvatar,
          logOffLayout, loginoutLayout, monthLayout, nestedScrollView, parentLayout, privacyLayout,
          refreshLayout, textBalance, textCache, textEditPwd, textMobile, textMonthPrice,
          textPriceDetail, textTodayPrice, textUserName, textVersionName, todayLayout,
          versionLayout);
    }
    // Reached only through a break, so id names the first missing view in lookup order.
    // getResourceName gives a fully qualified name such as one ending in id/textBalance when
    // textBalance is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout counts as unusable when any required view is absent, so this throws instead of
    // returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
