/*
 * Binds the views of the act_chat layout to typed fields so callers reach each widget without
 * doing their own id lookups. Both inflate overloads end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up every required id under the root and stops
 * at the first one that is absent; otherwise it passes all the views to the private constructor.
 * The resulting object holds only final references and keeps no other state.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.R;
import com.wt.smart_village.weight.CustomRelativeLayout;

/**
 * Instances come only from bind, because the constructor is private, and each field is assigned
 * once, so a binding reflects the view tree as it was when bind ran.
 */
public final class ActChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Because its declared type is the custom layout
   * class, bind fails with a ClassCastException if the layout's root is some other class.
   */
  @NonNull
  private final CustomRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MediumTextView btnSend;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MediumEditView editContent;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout moreLayout;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching, because
   * findChildViewById only looks through the root's children and never matches the root itself.
   */
  @NonNull
  public final CustomRelativeLayout parentLayout;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final LinearLayout titleBarLayout;

  private ActChatBinding(@NonNull CustomRelativeLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull MediumTextView btnSend, @NonNull LinearLayout callLayout,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout contentLayout,
      @NonNull MediumEditView editContent, @NonNull ImageView imgBack, @NonNull ImageView imgMore,
      @NonNull LinearLayout moreLayout, @NonNull CustomRelativeLayout parentLayout,
      @NonNull LinearLayout photoLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textTitle,
      @NonNull LinearLayout titleBarLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSend = btnSend;
    this.callLayout = callLayout;
    this.cameraLayout = cameraLayout;
    this.contentLayout = contentLayout;
    this.editContent = editContent;
    this.imgBack = imgBack;
    this.imgMore = imgMore;
    this.moreLayout = moreLayout;
    this.parentLayout = parentLayout;
    this.photoLayout = photoLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textTitle = textTitle;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot
    // stays false so that the returned view is the layout's own root rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_chat, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so breaking out of this labelled block leaves id
    // naming the missing view. For example, if recyclerView is absent, the lookups through
    // photoLayout succeed and id still holds R.id.recyclerView when control reaches the throw.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById is generic, so the declared local type is enforced by a cast at this
      // assignment. A view of another class with this id throws ClassCastException here instead of
      // yielding null.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MediumTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.callLayout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editContent;
      MediumEditView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      // There is no lookup or null check because the root is already in hand; if the root is not a
      // CustomRelativeLayout, this cast is the first to fail.
      CustomRelativeLayout parentLayout = (CustomRelativeLayout) rootView;

      id = R.id.photoLayout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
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

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the one root object is passed as both
      // rootView and parentLayout.
      return new ActChatBinding((CustomRelativeLayout) rootView, bottomLayout, btnSend,
          callLayout, cameraLayout, contentLayout, editContent, imgBack, imgMore, moreLayout,
          parentLayout, photoLayout, recyclerView, refreshLayout, textTitle, titleBarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
