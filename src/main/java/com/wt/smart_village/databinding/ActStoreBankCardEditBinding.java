/*
 * Binds the bank-card edit form: two edit fields, two title texts and a confirm button under a
 * NestedScrollView root. inflate builds R.layout.act_store_bank_card_edit and passes its root to
 * bind. bind searches for the children in the order btnConfirm, editNumber, editUserName,
 * textBankTitle, textEditTitle. The first one not found ends the search, so the error names only
 * that view even when several are absent.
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

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.wt.smart_village.R;

public final class ActStoreBankCardEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumEditView editNumber;

  @NonNull
  public final MediumEditView editUserName;

  @NonNull
  public final MediumTextView textBankTitle;

  @NonNull
  public final BoldTextView textEditTitle;

  /**
   * Private, so instances come only from bind, which has checked each argument for null before
   * calling it.
   */
  private ActStoreBankCardEditBinding(@NonNull NestedScrollView rootView,
      @NonNull MediumTextView btnConfirm, @NonNull MediumEditView editNumber,
      @NonNull MediumEditView editUserName, @NonNull MediumTextView textBankTitle,
      @NonNull BoldTextView textEditTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editNumber = editNumber;
    this.editUserName = editUserName;
    this.textBankTitle = textBankTitle;
    this.textEditTitle = textEditTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreBankCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreBankCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent; the parent
    // is used only for layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.act_store_bank_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreBankCardEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On success the method returns from inside this labeled block. Any break skips that return,
    // so the lines after the block run only after a failed lookup.
    missingId: {
      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editNumber;
      MediumEditView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editUserName;
      MediumEditView editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.textBankTitle;
      MediumTextView textBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBankTitle == null) {
        break missingId;
      }

      id = R.id.textEditTitle;
      BoldTextView textEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditTitle == null) {
        break missingId;
      }

      return new ActStoreBankCardEditBinding((NestedScrollView) rootView, btnConfirm, editNumber,
          editUserName, textBankTitle, textEditTitle);
    }
    // For example, if editUserName is absent, the first two lookups pass, id then holds
    // R.id.editUserName, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
