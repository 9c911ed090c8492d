/*
 * Binds the act_register_store_success layout, a NestedScrollView root holding one MediumTextView,
 * btnKnow. inflate builds the tree and passes it to bind, which returns an instance only after
 * finding that one view.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActRegisterStoreSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnKnow;

  private ActRegisterStoreSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnKnow) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterStoreSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterStoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_register_store_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterStoreSuccessBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.btnKnow;
    // With just one view there is no labelled block: a missing btnKnow throws at once, with its
    // resource name in the message.
    MediumTextView btnKnow = ViewBindings.findChildViewById(rootView, id);
    if (btnKnow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a NestedScrollView.
    return new ActRegisterStoreSuccessBinding((NestedScrollView) rootView, btnKnow);
  }
}
