/*
 * Holds typed references to the views of the member tab layout, so callers can reach them without
 * repeated lookups. inflate builds R.layout.fragment_tab_client_member and passes its root to
 * bind. bind can also be called directly on a view that is already inflated; it finds each
 * required child by id and hands them all to the private constructor. The root must be a
 * SmartRefreshLayout, and that one object is both getRoot() and the refreshLayout field. Every
 * reference is fixed at construction, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

@SuppressWarnings("unused")
public final class FragmentTabClientMemberBinding implements ViewBinding {
  /**
   * Outermost view of the tree, exposed only through getRoot(); it is the same object stored in
   * refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final MediumTextView btnLogin;

  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final LinearLayout changeMobileLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final BGAImageView imgAvatar;

  @NonNull
  public final LinearLayout kefuLayout;

  @NonNull
  public final LinearLayout logOffLayout;

  @NonNull
  public final LinearLayout loginoutLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  /**
   * Not looked up by id in bind: it is the root view cast to SmartRefreshLayout, so it always
   * equals getRoot().
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textCache;

  @NonNull
  public final MediumTextView textMobile;

  @NonNull
  public final MediumTextView textUserInfo;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textVersionName;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Private, so instances come only from bind, which has already confirmed every view exists;
   * arguments are stored as given with no further checks.
   */
  private FragmentTabClientMemberBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout addressLayout,
      @NonNull LinearLayout agreementLayout, @NonNull MediumTextView btnLogin,
      @NonNull LinearLayout cacheLayout, @NonNull LinearLayout changeMobileLayout,
      @NonNull LinearLayout commentLayout, @NonNull LinearLayout guideLayout,
      @NonNull LinearLayout helpLayout, @NonNull BGAImageView imgAvatar,
      @NonNull LinearLayout kefuLayout, @NonNull LinearLayout logOffLayout,
      @NonNull LinearLayout loginoutLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout privacyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textCache,
      @NonNull MediumTextView textMobile, @NonNull MediumTextView textUserInfo,
      @NonNull BoldTextView textUserName, @NonNull MediumTextView textVersionName,
      @NonNull LinearLayout userInfoLayout, @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.addressLayout = addressLayout;
    this.agreementLayout = agreementLayout;
    this.btnLogin = btnLogin;
    this.cacheLayout = cacheLayout;
    this.changeMobileLayout = changeMobileLayout;
    this.commentLayout = commentLayout;
    this.guideLayout = guideLayout;
    this.helpLayout = helpLayout;
    this.imgAvatar = imgAvatar;
    this.kefuLayout = kefuLayout;
    this.logOffLayout = logOffLayout;
    this.loginoutLayout = loginoutLayout;
    this.nestedScrollView = nestedScrollView;
    this.parentLayout = parentLayout;
    this.privacyLayout = privacyLayout;
    this.refreshLayout = refreshLayout;
    this.textCache = textCache;
    this.textMobile = textMobile;
    this.textUserInfo = textUserInfo;
    this.textUserName = textUserName;
    this.textVersionName = textVersionName;
    this.userInfoLayout = userInfoLayout;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabClientMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabClientMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching is done by
    // hand below when requested.
    View root = inflater.inflate(R.layout.fragment_tab_client_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTabClientMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being checked, so when a break leaves this block the code
    // after it can name the exact view that was not found.
    missingId: {
      id = R.id.aboutLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has this id; the result is cast to the declared type on assignment, so a view of
      // another class with this id throws ClassCastException instead of taking the null path.
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if aboutLayout is found but addressLayout is not, id is R.id.addressLayout at
      // this break, and the exception message names that resource.
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.agreementLayout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MediumTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cacheLayout;
      LinearLayout cacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (cacheLayout == null) {
        break missingId;
      }

      id = R.id.changeMobileLayout;
      LinearLayout changeMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeMobileLayout == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.guideLayout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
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

      id = R.id.kefuLayout;
      LinearLayout kefuLayout = ViewBindings.findChildViewById(rootView, id);
      if (kefuLayout == null) {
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

      // A plain cast is used because findChildViewById would not find the root itself; a root of
      // any other type throws ClassCastException here, before the remaining ids are checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.textCache;
      MediumTextView textCache = ViewBindings.findChildViewById(rootView, id);
      if (textCache == null) {
        break missingId;
      }

      id = R.id.textMobile;
      MediumTextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.textUserInfo;
      MediumTextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUserInfo == null) {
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

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // Casts rootView again for the private root field; the same cast already succeeded above, so
      // it cannot fail here.
      return new FragmentTabClientMemberBinding((SmartRefreshLayout) rootView, aboutLayout,
          addressLayout, agreementLayout, btnLogin, cacheLayout, changeMobileLayout, commentLayout,
          guideLayout, helpLayout, imgAvatar, kefuLayout, logOffLayout, loginoutLayout,
          nestedScrollView, parentLayout, privacyLayout, refreshLayout, textCache, textMobile,
          textUserInfo, textUserName, textVersionName, userInfoLayout, versionLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull contract; callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
