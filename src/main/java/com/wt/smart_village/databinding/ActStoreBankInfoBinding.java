/*
 * Binds the bank-info screen, whose root is a LinearLayout. The children are the image view
 * imgLogo and four BoldTextView items: two texts showing bank title and number, and the two
 * clickable texts btnApply and btnEditBank. inflate builds R.layout.act_store_bank_info and passes
 * it to bind. bind looks up all five children in declaration order and builds the instance only if
 * none is missing; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.wt.smart_village.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.wt.smart_village.R;

public final class ActStoreBankInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView btnApply;

  @NonNull
  public final BoldTextView btnEditBank;

  @NonNull
  public final BGAImageView imgLogo;

  @NonNull
  public final BoldTextView textBankNumber;

  @NonNull
  public final BoldTextView textBankTitle;

  /**
   * Each argument has already passed a null check in bind, and the root is the same view that was
   * searched.
   */
  private ActStoreBankInfoBinding(@NonNull LinearLayout rootView, @NonNull BoldTextView btnApply,
      @NonNull BoldTextView btnEditBank, @NonNull BGAImageView imgLogo,
      @NonNull BoldTextView textBankNumber, @NonNull BoldTextView textBankTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnEditBank = btnEditBank;
    this.imgLogo = imgLogo;
    this.textBankNumber = textBankNumber;
    this.textBankTitle = textBankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is why attachToRoot stays false; addView
    // runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_store_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreBankInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: btnApply is checked first, so if
      // btnApply and textBankTitle are both absent, only btnApply is named.
      id = R.id.btnApply;
      BoldTextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnEditBank;
      BoldTextView btnEditBank = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBank == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      // The lookup is typed as BGAImageView, so the layout must use that class under R.id.imgLogo
      // or the assignment fails with a ClassCastException.
      BGAImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.textBankNumber;
      BoldTextView textBankNumber = ViewBindings.findChildViewById(rootView, id);
      if (textBankNumber == null) {
        break missingId;
      }

      id = R.id.textBankTitle;
      BoldTextView textBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBankTitle == null) {
        break missingId;
      }

      // This root is cast to LinearLayout, so the layout's top element must be a LinearLayout or a
      // ClassCastException is thrown after all the lookups have passed.
      return new ActStoreBankInfoBinding((LinearLayout) rootView, btnApply, btnEditBank, imgLogo,
          textBankNumber, textBankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
