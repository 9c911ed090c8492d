/*
 * Binds the dialog_update_progress layout's ProgressBar and two BoldTextView fields to typed
 * fields. inflate creates an unattached tree and hands its root to bind. bind checks progressView,
 * then textTitle, then textVersion, and stops at the first missing view. In that case it throws
 * NullPointerException naming the missing id; otherwise it builds the binding.
 */
package com.valtavia.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.R;
import com.valtavia.library.weight.font.BoldTextView;

public final class DialogUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final BoldTextView textVersion;

  private DialogUpdateProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressView, @NonNull BoldTextView textTitle,
      @NonNull BoldTextView textVersion) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, which suits passing getRoot() to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so the returned View is the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_update_progress, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the missing view's name.
    int id;
    // The labeled block lets each failed lookup leave by one shared throw path.
    missingId:
    {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Example: if both textTitle and textVersion are missing, the exception names textTitle,
      // because that lookup comes first.
      id = R.id.textVersion;
      BoldTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root to be one.
      return new DialogUpdateProgressBinding((LinearLayout) rootView, progressView, textTitle,
          textVersion);
    }
    // getResourceName gives the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
