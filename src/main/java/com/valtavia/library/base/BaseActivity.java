/*
 * Abstract base activity that wraps each subclass's content view in a shared layout with a custom
 * toolbar, styles the status bar, keeps a shared list of live activities, and handles back
 * navigation, double-press exit and hiding the keyboard. onCreate passes getRootView() to the
 * overridden setContentView, which builds the toolbar and hides it. It then records the activity
 * in the shared list and calls initView, initListener and initData in that order. Toolbar setters
 * such as setTitle make the toolbar visible again and restyle the status bar, so the last styling
 * call decides the final look.
 */
package com.valtavia.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.valtavia.library.BaseApp;
import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;
import com.valtavia.library.weight.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明toolbar 不修改状态栏颜色
 * 自定义toolbar 修改状态栏颜色字体颜色
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always shows the prompt.
     */
    private long exitTime;

    /**
     * Shared by every BaseActivity instance, newest first because entries are inserted at index 0;
     * created lazily in onCreate, cleared of each instance in onDestroy, and walked by the close
     * and lookup methods.
     */
    public static List<Activity> mActivitys;

    /**
     * True between onPause and the next onResume.
     */
    private boolean isPause = false;
    /**
     * When true, onBackAction does nothing, so toolbar back taps and non-exit back key presses
     * leave the screen open.
     */
    private boolean isInterceptBack = false;

    protected LinearLayout toolbar;
    protected LinearLayout toolbarBack;
    protected ImageView iv_back;
    protected TextView tv_back;
    protected LinearLayout toolbarRight;
    protected TextView toolbarRightText;
    protected TextView toolbarTitle;
    protected ImageView toolbarRightImg;
    protected View toolbarLine;
    protected Context mContext;
    /**
     * Enables the press-back-twice-to-exit behaviour in onKeyDown instead of onBackAction.
     */
    private boolean isBackExit = false;
    private FrameLayout container;
    private View base_layout;

    protected boolean istransparentToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returned by getContext and used as the context for the loading dialog.
        mContext = this;

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must run before the init callbacks so the toolbar fields already hold their views when
        // initView uses them.
        setContentView(getRootView());

        if (mActivitys == null) {
            mActivitys = new ArrayList<>();
        }
        // The contains check keeps each instance listed once.
        if (!mActivitys.contains(this))
            mActivitys.add(0, this);
        initView();
        initListener();
        initData();

    }

    /**
     * showNullLayout and hideNullLayout call this again instead of reusing the view given to
     * setContentView, so they only affect the shown content when it returns the same instance each
     * time.
     */
    protected abstract View getRootView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * 获取状态栏高度，并额外加上5dp
     */
    public int getStatusBarHeight() {
        int result = 0;
        // If the system dimension is missing the id is 0, the result stays 0 and only the 5dp
        // extra is returned; otherwise, for a 72px bar, the result is 72 plus the pixel value of
        // 5dp.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result + BaseApp.dp2px(5F);
    }

    public void statusLan() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0及以上版本，去除半透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Translucent status bar
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4及以上版本开启半透明状态栏
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        // 6.0及以上版本设置状态栏黑色文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above this call replaces the flags set above, so LAYOUT_STABLE is dropped
            // and LIGHT_STATUS_BAR is added alongside LAYOUT_FULLSCREEN.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
    }

    @Override
    public void setContentView(View view) {
        base_layout = LayoutInflater.from(this).inflate(R.layout.base_act_layout, null);
        toolbar = base_layout.findViewById(R.id.toolbar);
        // The top padding of status bar height plus 5dp keeps toolbar content below a status bar
        // drawn over the layout.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        toolbarBack = base_layout.findViewById(R.id.toolbar_back);

        iv_back = base_layout.findViewById(R.id.iv_back);
        // Default toolbar state: black back icon, back text, right image and right text hidden,
        // title black; the setters below reveal each part.
        iv_back.setImageResource(R.mipmap.pic_back_black);

        tv_back = base_layout.findViewById(R.id.tv_back);
        tv_back.setVisibility(View.GONE);


        toolbarRight = base_layout.findViewById(R.id.right_layout);
        toolbarRightImg = base_layout.findViewById(R.id.toolbar_right_img);
        toolbarRightImg.setVisibility(View.GONE);
        toolbarRightText = base_layout.findViewById(R.id.toolbar_right_text);
        toolbarRightText.setVisibility(View.GONE);
        toolbarTitle = base_layout.findViewById(R.id.toolbar_title);
        toolbarTitle.setTextColor(Color.parseColor("#000000"));
        toolbarLine = base_layout.findViewById(R.id.toolbar_line);

        container = base_layout.findViewById(R.id.base_container);
        // The subclass view fills the container under the toolbar.
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Both the back layout and the back icon route to onBackAction, so isInterceptBack governs
        // both.
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });

        // After installing the wrapper, hideToolbar leaves every screen toolbar-less with a
        // transparent status bar until a toolbar setter shows it.
        super.setContentView(base_layout);
        hideToolbar();

    }

    public void setStatusBarTransparent() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);
        showDarkMode();
    }

    public void setStatusBarWhite() {
        int color = ContextCompat.getColor(this, R.color.white);
        // setToolBarColor already calls setStatusBarColor(int), which sets light mode; the
        // repeated colour call and the mode call after it decide the final icon style.
        setToolBarColor(color);
        StatusBarUtil.setColor(this, color, 0);
        showLightMode();
    }

    public void setStatusBarBlack() {
        // Here the trailing showDarkMode overrides the light mode set inside setToolBarColor.
        int color = Color.parseColor("#1E1D22");
        setToolBarColor(color);
        StatusBarUtil.setColor(this, color, 0);
        showDarkMode();
    }

    /**
     * Changes only the status bar, never the toolbar, and always switches to light mode.
     */
    public void setStatusBarColor(int color) {
        StatusBarUtil.setColor(this, color, 0);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Unlike the one-argument form, this also paints the toolbar; setToolBarColor sets light mode
     * first, then the flag chooses the final mode.
     */
    public void setStatusBarColor(int color, boolean isLightMode) {
        setToolBarColor(color);
        StatusBarUtil.setColor(this, color, 0);
        if (isLightMode)
            StatusBarUtil.setLightMode(this);
        else
            StatusBarUtil.setDarkMode(this);
    }

    /**
     * 暗色状态栏、字体变白
     */
    public void showDarkMode() {
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 亮色状态栏、 字体变黑
     */
    public void showLightMode() {
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 设置toolbar是否可见
     */
    public void setToolBarVisible(boolean visible) {
        if (toolbar != null) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 透明toolbar
     * 隐藏toolbar，状态栏恢复透明
     */
    protected void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        setStatusBarTransparent();
    }

    public void setToolBarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
        setStatusBarColor(color);
    }

    /**
     * Takes a drawable or colour resource id; removing the top padding lets the background extend
     * under the transparent status bar.
     */
    public void setToolBarRes(int nav_bg_color) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(nav_bg_color);
            toolbar.setPadding(0, 0, 0, 0);
        }
        setStatusBarTransparent();
    }

    public void setBackBtnVisible(boolean visible) {
        if (toolbarBack != null) {
            if (visible)
                toolbarBack.setVisibility(View.VISIBLE);
            else
                toolbarBack.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setLineVisible(int visible) {
        if (toolbarLine != null) {
            toolbarLine.setVisibility(visible);
        }
    }

    public void setLineColor(int color) {
        if (toolbarLine != null) {
            toolbarLine.setBackgroundColor(color);
            // Setting a colour also makes the line visible.
            setLineVisible(View.VISIBLE);
        }
    }

    public LinearLayout getToolbarBack() {
        return toolbarBack;
    }

    public void setBackText(String text) {
        if (tv_back != null) {
            tv_back.setText(text);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    public void setBackText(String text, int color) {
        if (tv_back != null) {
            tv_back.setText(text);
            tv_back.setVisibility(View.VISIBLE);
            tv_back.setTextColor(color);
        }
    }

    public void setBackBtnDrawable(int res) {
        if (iv_back != null) {
            iv_back.setImageResource(res);
            iv_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示toolbar右侧按钮
     */
    public void showRightView() {
        // The right-side methods have no null check and need setContentView to have run, which
        // onCreate does.
        toolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏toolbar右侧按钮
     */
    public void hidRightView() {
        toolbarRight.setVisibility(View.GONE);
    }

    /**
     * 设置toolbar右侧按钮文字
     */
    public void setRightText(String text) {
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(text);
    }

    /**
     * 设置toolbar右侧按钮文字及颜色
     */
    public void setRightText(String text, @ColorInt int color) {
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText(text);
        toolbarRightText.setTextColor(color);
    }

    /**
     * Uses the given context's input method service; flag 0 hides the keyboard without conditions.
     */
    public void hideWindowSoft(View view, Context activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 设置toolbarTitle
     */
    @Override
    public void setTitle(CharSequence title) {
        // Shows the toolbar and switches to a white toolbar with light-mode status bar, so a
        // setToolBarColor call made before setTitle is overwritten.
        toolbar.setVisibility(View.VISIBLE);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        setStatusBarWhite();
    }

    public void setTitleTextColor(@ColorInt int color) {
        // Only shows the toolbar and recolours the title; toolbar and status bar colours are kept.
        toolbar.setVisibility(View.VISIBLE);
        if (toolbarTitle != null) {
            toolbarTitle.setTextColor(color);
        }
    }

    /**
     * 设置toolbar右侧图片
     * 可用于改变右侧按钮图片
     */
    public void setRightImagViewDrawable(int res) {
        toolbarRightImg.setImageResource(res);
        toolbarRightImg.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏toolbar右侧图片
     */
    public void hideRightImagView() {
        toolbarRightImg.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    public boolean isPause() {
        return isPause;
    }

    public void onIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void onIntent(Class<?> cls, Bundle bundle) {
        Intent i = new Intent(this, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    public void onIntentForResult(Class<?> cls, Bundle bundle, int request) {
        Intent i = new Intent(this, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // The request code comes back to onActivityResult with the started activity's result.
        startActivityForResult(i, request);
    }


    /**
     * 显示Toast提示
     */
    public void showToast(String msg) {
        ToastManager.showShortText(this, msg);
    }

    public void showToastDuration(String msg, int duration) {
        ToastManager.showTextDuration(this, msg, duration);
    }

    /**
     * 返回上一界面
     */
    public void onBackAction() {
        if (!isInterceptBack)
            finish();
    }

    public void isInterceptBack(boolean isInterceptBack) {
        this.isInterceptBack = isInterceptBack;
    }

    /**
     * 关闭所有界面
     */
    public void closeAllactivity() {
        for (Activity activity : mActivitys) {
            // Finishes every listed activity, including this one.
            activity.finish();
        }
    }

    /**
     * 关闭除指定界面以外的所有界面
     */
    public void closeAllactivity(Activity aClass) {
        for (Activity activity : mActivitys) {
            // Compares instances, so only the given activity object survives.
            if (!activity.equals(aClass))
                activity.finish();
        }
    }

    /**
     * 关闭与指定类相同的界面
     */
    public void closeActivity(Class<?> aClass) {
        for (Activity activity : mActivitys) {
            // Matches the exact runtime class, so subclasses of aClass are not finished.
            if (activity.getClass().equals(aClass))
                activity.finish();
        }
    }

    /**
     * 关闭除指定类之外的所有界面
     */
    public void closeAllactivity(Class<?> aClass) {
        for (Activity activity : mActivitys) {
            if (!activity.getClass().equals(aClass))
                activity.finish();
        }
    }

    /**
     * 返回该类的界面
     */
    public Activity getAppointActivity(Class<?> aClass) {
        // Returns the most recently created match because the list is newest first, or null when
        // none matches.
        Activity activity = null;
        for (Activity activity1 : mActivitys) {
            if (activity1.getClass().equals(aClass)) {
                activity = activity1;
                break;
            }
        }
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps finished activities out of the shared list used by the close methods.
        mActivitys.remove(this);
    }


    /**
     * 如果是退出程序的Activity，设置其为true
     */
    public void setBackExit(boolean b) {
        this.isBackExit = b;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackExit) {
                // Example: the first press at time t shows the prompt and stores t; a press at
                // t+1500 is within 2000 ms and closes all activities, while one at t+2500 shows
                // the prompt again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else
                    closeAllactivity();
            } else {
                onBackAction();
            }
            // Both branches consume the back key, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置视图显示
     */
    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoading(String msg) {
        // The single-argument form passes true for both cancel flags.
        LoadingDialog.show(mContext, msg, true, true);
    }

    public void showLoading(String msg, boolean cancelable, boolean isCancelContext) {
        LoadingDialog.show(mContext, msg, cancelable, isCancelContext);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(mContext);
    }

    @Override
    public void showToast(CharSequence msg) {
        // msg must not be null, since toString is called on it.
        showToast(msg.toString());
    }

    @Override
    public void showNullLayout() {
        getRootView().setVisibility(View.GONE);
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideNullLayout() {
        getRootView().setVisibility(View.VISIBLE);
    }


    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onLoginOut() {

    }

    public void onHideSoftInput(View view) {
        ((InputMethodManager) getSystemService(BaseActivity.this.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onShowSoftInput(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(BaseActivity.this.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN and before dispatch, so a tap elsewhere hides the keyboard
        // while the event still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                // v is non-null here because isShouldHideInput returns false for null.
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断触摸点是否落在当前获得焦点的输入框之外
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at left 100, top 300, sized 400x120 gives right 500 and bottom 420;
        // a tap at (250, 350) is inside and returns false, a tap at (250, 500) returns true; taps
        // exactly on an edge count as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown forced.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addContainerFragement(int containerId, @NonNull Fragment fragment){
        // commitAllowingStateLoss lets the commit run after state was saved without throwing, but
        // the change may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void replaceContainerFragement(int containerId, @NonNull BaseFragment fragment){
        // Replace removes the fragments already added to that container before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
    public void showContainerFragement(@NonNull BaseFragment fragment){
        // Show only makes visible a fragment already added and hidden; it does not add one.
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeContainerFragement(@NonNull BaseFragment fragment){
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
