/*
 * Binds the bank-card success screen, whose only required child is btnWithdrawal inside a
 * NestedScrollView root. inflate builds R.layout.act_store_bank_card_success and defers to bind,
 * which throws a NullPointerException naming R.id.btnWithdrawal if it is missing.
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

public final class ActStoreBankCardSuccessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnWithdrawal;

  private ActStoreBankCardSuccessBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnWithdrawal) {
    this.rootView = rootView;
    this.btnWithdrawal = btnWithdrawal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Neither gives a parent nor attaches the root; the caller is responsible for adding getRoot()
   * to a window or container.
   */
  @NonNull
  public static ActStoreBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreBankCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_store_bank_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreBankCardSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search covers the descendants of rootView, and the result is typed as MediumTextView
      // by inference, so a different class under this id throws a ClassCastException.
      id = R.id.btnWithdrawal;
      MediumTextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      return new ActStoreBankCardSuccessBinding((NestedScrollView) rootView, btnWithdrawal);
    }
    // Reached only when the break above fired, and id then still equals R.id.btnWithdrawal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
