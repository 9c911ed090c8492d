/*
 * Binds the act_role layout: a RelativeLayout root with a LinearLayout, skipLayout, and a
 * CircleTextProgressbar, tvSkip. inflate builds the tree and forwards it to bind, which looks both
 * up in turn and returns an instance only if both exist.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wt.smart_village.R;
import com.wt.smart_village.weight.CircleTextProgressbar;

public final class ActRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final CircleTextProgressbar tvSkip;

  private ActRoleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout skipLayout,
      @NonNull CircleTextProgressbar tvSkip) {
    this.rootView = rootView;
    this.skipLayout = skipLayout;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does so when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skipLayout;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      // The field is tvSkip but the layout id is tv_skip, so renaming either side must keep this
      // lookup in step.
      id = R.id.tv_skip;
      CircleTextProgressbar tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActRoleBinding((RelativeLayout) rootView, skipLayout, tvSkip);
    }
    // id holds whichever of the two was missing, with skipLayout reported first since it is
    // searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
