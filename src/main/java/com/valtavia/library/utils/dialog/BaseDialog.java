package com.valtavia.library.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;

/**
 * 基本对话框,访问Window请在initWindow中使用
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses build their layout here, so their views exist only after this call.
        setContentView(getRootView());
        // Window settings first, then views are looked up, then data is bound to them.
        initWindow();
        initView();
        initData();
    }

    protected abstract View getRootView();

    @Override
    public void onClick(View v) {
        // Drops this click if an accepted click from any caller happened less than 500 ms ago.
        if (MyUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);

    protected abstract void initView();

    protected abstract void initWindow();

    protected abstract void initData();

    public void showToast(String tip) {
        ToastManager.showShortText(getContext(), tip);
    }

    /**
     * Throws NullPointerException if the id is not in the layout.
     */
    protected void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }
}
