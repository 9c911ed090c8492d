/*
 * Binds the item_client_receive_standard layout, whose whole tree is a single MediumTextView. That
 * view serves as both the root and btnStandard. The inflate overloads inflate the layout and pass
 * the result to bind. bind performs no child lookups: it checks the argument for null and casts
 * it.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

import java.util.Objects;

public final class ItemClientReceiveStandardBinding implements ViewBinding {
  @NonNull
  private final MediumTextView rootView;

  /**
   * Same object as rootView; bind passes the cast root for both fields.
   */
  @NonNull
  public final MediumTextView btnStandard;

  private ItemClientReceiveStandardBinding(@NonNull MediumTextView rootView,
      @NonNull MediumTextView btnStandard) {
    this.rootView = rootView;
    this.btnStandard = btnStandard;
  }

  @Override
  @NonNull
  public MediumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClientReceiveStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClientReceiveStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_client_receive_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientReceiveStandardBinding bind(@NonNull View rootView) {
    // The only failure this method reports itself: a null argument throws NullPointerException
    // with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a MediumTextView throws ClassCastException here, because there are no
    // child ids to look up.
    MediumTextView btnStandard = (MediumTextView) rootView;

    return new ItemClientReceiveStandardBinding((MediumTextView) rootView, btnStandard);
  }
}
