/*
 * Binds the dialog_update_tips layout's five text views (one MediumTextView, four BoldTextView) to
 * typed fields. Both inflate overloads go through bind with the unattached root. bind looks up
 * textContent, textLater, textTitle, textUpdate and textVision in that order, and builds the
 * binding only if every view is found. Otherwise it throws NullPointerException naming the first
 * id that failed.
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
import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;

public final class DialogUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView textContent;

  @NonNull
  public final BoldTextView textLater;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final BoldTextView textUpdate;

  @NonNull
  public final BoldTextView textVision;

  /**
   * Private, so bindings are made only through bind, which has already checked every view for
   * null.
   */
  private DialogUpdateTipsBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView textContent, @NonNull BoldTextView textLater,
      @NonNull BoldTextView textTitle, @NonNull BoldTextView textUpdate,
      @NonNull BoldTextView textVision) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textLater = textLater;
    this.textTitle = textTitle;
    this.textUpdate = textUpdate;
    this.textVision = textVision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, because inflate with attach=true would return the parent
    // instead of the root.
    View root = inflater.inflate(R.layout.dialog_update_tips, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failure reports the missing view's name.
    int id;
    // Each break lands at the throw with id set to the view that was not found.
    missingId:
    {
      id = R.id.textContent;
      MediumTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Example: if textLater and textUpdate are both missing, this earlier lookup fails first, so
      // the message names textLater.
      id = R.id.textLater;
      BoldTextView textLater = ViewBindings.findChildViewById(rootView, id);
      if (textLater == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUpdate;
      BoldTextView textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.textVision;
      BoldTextView textVision = ViewBindings.findChildViewById(rootView, id);
      if (textVision == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUpdateTipsBinding((LinearLayout) rootView, textContent, textLater, textTitle,
          textUpdate, textVision);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
