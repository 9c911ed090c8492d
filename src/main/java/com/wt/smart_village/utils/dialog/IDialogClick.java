package com.wt.smart_village.utils.dialog;

import android.view.View;

/**
 * Click callback of TipsDialog and TipsDialog2. It is declared in Java so that implementers may
 * take the clicked view as View or View?.
 */
public interface IDialogClick {
    void click(View v);
}
