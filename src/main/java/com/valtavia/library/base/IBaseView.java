package com.valtavia.library.base;

import android.content.Context;
import android.view.View;

/**
 * What a page offers to helpers that work on its behalf: loading, toasts, the empty and error
 * states, and sign-out.
 */
public interface IBaseView {

    Context getContext();

    void showLoading(String msg);

    void hideLoading();

    void showToast(CharSequence msg);

    void showNullLayout();

    void showErrorLayout(View.OnClickListener listener);

    void hideNullLayout();

    void hideErrorLayout();

    void onLoginOut();
}
