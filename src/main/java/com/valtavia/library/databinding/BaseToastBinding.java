/*
 * Binds the base_toast layout's single MediumTextView to a typed field. inflate builds an
 * unattached tree and passes its root to bind. bind returns the binding, or throws
 * NullPointerException naming R.id.textView when that view is absent.
 */
package com.valtavia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.R;
import com.valtavia.library.weight.font.MediumTextView;

public final class BaseToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textView;

  private BaseToastBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree's root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree stays unattached so that bind sees the inflated root, not the parent.
    View root = inflater.inflate(R.layout.base_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToastBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the missing view's name.
    int id;
    // With only one lookup, a break always reports textView as the missing id.
    missingId:
    {
      id = R.id.textView;
      MediumTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to pass.
      return new BaseToastBinding((LinearLayout) rootView, textView);
    }
    // The numeric id becomes its resource name, so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
