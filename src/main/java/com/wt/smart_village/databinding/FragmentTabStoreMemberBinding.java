/*
 * Binds the views of the fragment_tab_store_member layout to typed final fields, so callers can
 * reach them without repeated lookups. Both inflate methods turn the layout into a view tree and
 * hand its root to bind. bind looks up each required child by id in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find. The root is a
 * SmartRefreshLayout, exposed through both getRoot and the refreshLayout field, and an instance
 * holds nothing beyond references set once in the private constructor.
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

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;

/**
 * Holds one inflated tree; instances come only from bind, directly or through inflate, because the
 * constructor is private.
 */
public final class FragmentTabStoreMemberBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the same object is also published as refreshLayout.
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
  public final LinearLayout logOffLayout;

  @NonNull
  public final LinearLayout loginoutLayout;

  @NonNull
  public final LinearLayout monthLayout;

  /**
   * Typed as the badge-capable layout from the imported badge library, so bind throws
   * ClassCastException if the view with this id is an ordinary LinearLayout.
   */
  @NonNull
  public final BGABadgeLinearLayout msgLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  /**
   * Not looked up by id: bind casts the root itself, so this is the same object that getRoot
   * returns.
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
  public final TextView textMonthPrice;

  @NonNull
  public final MediumTextView textPriceDetail;

  @NonNull
  public final BoldTextView textStoreTitle;

  @NonNull
  public final TextView textTodayPrice;

  @NonNull
  public final MediumTextView textVersionName;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument arrives non-null.
   * Many parameters share a type, so a swapped argument in bind's call would still compile; the
   * order must match exactly.
   */
  private FragmentTabStoreMemberBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout agreementLayout,
      @NonNull LinearLayout balanceLayout, @NonNull MediumTextView btnApply,
      @NonNull MediumTextView btnRecord, @NonNull LinearLayout cacheLayout,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout logOffLayout,
      @NonNull LinearLayout loginoutLayout, @NonNull LinearLayout monthLayout,
      @NonNull BGABadgeLinearLayout msgLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout privacyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textBalance,
      @NonNull MediumTextView textCache, @NonNull MediumTextView textEditPwd,
      @NonNull TextView textMonthPrice, @NonNull MediumTextView textPriceDetail,
      @NonNull BoldTextView textStoreTitle, @NonNull TextView textTodayPrice,
      @NonNull MediumTextView textVersionName, @NonNull LinearLayout todayLayout,
      @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.agreementLayout = agreementLayout;
    this.balanceLayout = balanceLayout;
    this.btnApply = btnApply;
    this.btnRecord = btnRecord;
    this.cacheLayout = cacheLayout;
    this.helpLayout = helpLayout;
    this.logOffLayout = logOffLayout;
    this.loginoutLayout = loginoutLayout;
    this.monthLayout = monthLayout;
    this.msgLayout = msgLayout;
    this.nestedScrollView = nestedScrollView;
    this.parentLayout = parentLayout;
    this.privacyLayout = privacyLayout;
    this.refreshLayout = refreshLayout;
    this.textBalance = textBalance;
    this.textCache = textCache;
    this.textEditPwd = textEditPwd;
    this.textMonthPrice = textMonthPrice;
    this.textPriceDetail = textPriceDetail;
    this.textStoreTitle = textStoreTitle;
    this.textTodayPrice = textTodayPrice;
    this.textVersionName = textVersionName;
    this.todayLayout = todayLayout;
    this.versionLayout = versionLayout;
  }

  /**
   * Returns the root as SmartRefreshLayout rather than View, so callers can use refresh methods
   * without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the caller must add the returned view itself.
   */
  @NonNull
  public static FragmentTabStoreMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStoreMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching layout params, and always passes false for
    // attaching, so the addView below decides attachment; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_tab_store_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree has this layout's ids, including one inflated elsewhere; the root
   * must be a SmartRefreshLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static FragmentTabStoreMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each lookup sets id before searching, so on a null result the break leaves id holding
    // exactly that view's id for the error below. Only the first missing view in this order is
    // reported: if both btnApply and textCache are absent, only btnApply is named.
    missingId: {
      id = R.id.aboutLayout;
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

      id = R.id.msgLayout;
      BGABadgeLinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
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

      // The root is used directly instead of a lookup, so there is no null check here and no id is
      // recorded for it.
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

      id = R.id.textStoreTitle;
      BoldTextView textStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStoreTitle == null) {
        break missingId;
      }

      id = R.id.textTodayPrice;
      TextView textTodayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTodayPrice == null) {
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

      // Reached only when all twenty-four lookups returned views; the root is passed twice, as
      // rootView and as refreshLayout.
      return new FragmentTabStoreMemberBinding((SmartRefreshLayout) rootView, aboutLayout,
          agreementLayout, balanceLayout, btnApply, btnRecord, cacheLayout, helpLayout,
          logOffLayout, loginoutLayout, monthLayout, msgLayout, nestedScrollView, parentLayout,
          privacyLayout, refreshLayout, textBalance, textCache, textEditPwd, textMonthPrice,
          textPriceDetail, textStoreTitle, textTodayPrice, textVersionName, todayLayout,
          versionLayout);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the missing view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so every public field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
