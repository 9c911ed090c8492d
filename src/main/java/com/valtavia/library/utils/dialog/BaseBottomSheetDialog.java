/*
 * Base class for bottom sheet dialogs whose subclasses supply the content view and fill in the
 * setup hooks. onCreate sets the view from getRootView and clears the sheet container's
 * background. It then calls initWindow, initView and initData in that order, so window changes are
 * in place before views are bound and data is loaded. Views wired through getViewAndClick or
 * setOnClickListener report to onClick, which drops any tap within 500 ms of the last accepted one
 * before passing the rest to onViewClick; that timer is shared with every other caller of MyUtil.
 */
package com.valtavia.library.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valtavia.library.utils.toast.ToastManager;

/**
 * 基本对话框,访问Window请在initWindow中使用
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    public View mRootView;
    private Object tag;

    public BaseBottomSheetDialog(Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = getRootView();
        setContentView(mRootView);
        // The parent is the container the sheet wraps the content in, and it exists only after
        // setContentView. Setting its color to 0 makes it fully transparent, so the root view's
        // own background shows through.
        View parent = (View) mRootView.getParent();
        parent.setBackgroundColor(0);
        initWindow();
        initView();
        initData();
    }

    protected abstract View getRootView();

    @Override
    public void onClick(View v) {
        if (MyUtil.isFastClick()) {
            return;
        }
        onViewClick(v);
    }

    @SuppressWarnings("all")
    protected abstract void onViewClick(View v);

    protected abstract void initView();

    protected abstract void initWindow();

    protected abstract void initData();

    /**
     * Each size is read three ways: 0 gives WRAP_CONTENT, a value in (0, 1] is a fraction of the
     * screen, and anything else is cast to whole pixels. For example, width 0.8 on a 1080 px
     * screen gives 864 px, while -1 casts to MATCH_PARENT.
     */
    protected void windowDeploy(float setWidth, float setHeight, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        if (setWidth == 0) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (setWidth > 0 && setWidth <= 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * setWidth);
        } else {
            layoutParams.width = (int) setWidth;
        }

        if (setHeight == 0) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (setHeight > 0 && setHeight <= 1) {
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * setHeight);
        } else {
            layoutParams.height = (int) setHeight;
        }
        layoutParams.verticalMargin = -0.1f;
        window.setAttributes(layoutParams);
        getWindow().setGravity(gravity);
    }

    protected <T> T getView(int id) {
        return (T) findViewById(id);
    }

    protected <T extends View> T getViewAndClick(int id) {
        T view = getView(id);
        view.setOnClickListener(this);
        return view;
    }

    public void showToast(String tip) {
        ToastManager.showShortText(getContext(), tip);
    }

    protected void setOnClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


}
