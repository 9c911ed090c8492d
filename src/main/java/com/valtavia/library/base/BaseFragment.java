/*
 * Wraps each subclass's content view in one shared layout that has a toolbar, and drives the
 * subclass through fixed hooks. onCreateView inflates that layout only once, places getRootView's
 * view in its container, wires the back controls and calls processLogic. On later calls it returns
 * the cached layout after detaching it from its old parent. onActivityCreated then calls initView,
 * initData and initListener every time. Resume, pause and the user-visible hint together produce
 * onLazyLoadOnce (at most once per instance), onVisibleToUser and onInvisibleToUser. The IBaseView
 * calls go to LoadingDialog and ToastManager through the host activity.
 */
package com.valtavia.library.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.valtavia.library.R;
import com.valtavia.library.utils.toast.ToastManager;
import com.valtavia.library.weight.loading.LoadingDialog;

public abstract class BaseFragment extends Fragment implements IBaseView {
	/** 标题中的返回 */
	protected ImageView iv_back;
	/** 标题中的返回 */
	protected TextView tv_back;
	/** 标题中的标题 */
	protected TextView toolbarTitle;
	/** 标题栏的线 */
	protected View toolbarLine;
	/** 标题中的右边图标 */
	protected ImageView toolbarRightImg;
	/** 标题中的右边文字 */
	protected TextView toolbarRightText;
	/** 标题 */
	protected LinearLayout toolbar;

	/** 标题中的右边布局 */
	protected LinearLayout toolbarRight;
	/** 标题中的左边布局 */
	protected LinearLayout toolbarBack;

	/**
	 * Set in onAttach; the loading, toast, back and result helpers all rely on it.
	 */
	protected Activity mActivity;

	/** 内容布局容器 */
	private FrameLayout content_container;
	/**
	 * Cached root from the first onCreateView. Non-null means the toolbar views, content and click
	 * listeners are already set up.
	 */
	private View base_layout;
	/** Fragment是否已经被初始化过一次 **/
	protected boolean mIsLoadedData = false;
	/**
	 * When true, onBackAction does nothing, and the subclass handles back itself.
	 */
	private boolean isInterceptBack = false;

	@Override public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = getActivity();
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** 标题栏以及基础页面 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The first creation builds everything. Later creations, such as returning from the back
		// stack, reuse the same view tree, so subclass views keep their state.
		if (base_layout == null) {
			base_layout = inflater.inflate(R.layout.base_act_layout, container, false);

			toolbar = base_layout.findViewById(R.id.toolbar);

			toolbar.setBackgroundColor(Color.parseColor("#ffffff"));

			// Top padding equal to the status bar height keeps the toolbar's items below a status
			// bar drawn over the layout.
			toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

			// The toolbar starts hidden; setTitle or setToolBarVisible(true) shows it.
			hideToolbar();

			toolbarBack = base_layout.findViewById(R.id.toolbar_back);

			iv_back = base_layout.findViewById(R.id.iv_back);
			iv_back.setImageResource(R.mipmap.pic_back_black);

			tv_back = base_layout.findViewById(R.id.tv_back);
			tv_back.setVisibility(View.GONE);

			toolbarRight = base_layout.findViewById(R.id.right_layout);
			toolbarRightImg = base_layout.findViewById(R.id.toolbar_right_img);
			toolbarRightImg.setVisibility(View.GONE);
			toolbarRightText = base_layout.findViewById(R.id.toolbar_right_text);
			toolbarRightText.setVisibility(View.GONE);

			toolbarTitle = base_layout.findViewById(R.id.toolbar_title);
			toolbarTitle.setTextColor(Color.parseColor("#333333"));

			toolbarLine = base_layout.findViewById(R.id.toolbar_line);

			content_container = base_layout.findViewById(R.id.base_container);
			// The subclass view fills the container below the toolbar.
			content_container.addView(getRootView(inflater),
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

			// Both the back container and the icon inside it call onBackAction, so a tap on either
			// one finishes the activity unless back is intercepted.
			toolbarBack.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					onBackAction();
				}
			});
			iv_back.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View view) {
					onBackAction();
				}
			});
			// Runs only on the first creation, so any bundle handling here does not repeat when
			// the cached layout is reused.
			processLogic(savedInstanceState);
		} else {
			// A View can have only one parent. Detaching it from the old container lets the
			// framework attach it again without an IllegalStateException.
			ViewGroup parent = (ViewGroup) base_layout.getParent();
			if (parent != null) {
				parent.removeView(base_layout);
			}
		}
		return base_layout;
	}

	/**
	 * 绑定rootview
	 */
	protected abstract View getRootView(LayoutInflater inflater);

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Unlike processLogic, these three run on every activity creation, including when the
		// cached layout is reused.
		initView();
		initData();
		initListener();
	}

	protected abstract void processLogic(Bundle savedInstanceState);

	@Override public void onStart() {
		super.onStart();
	}

	@Override public void onResume() {
		super.onResume();
		// A hint set to true before the fragment resumed was only stored; this reports it now that
		// the fragment is resumed.
		if (getUserVisibleHint()) {
			handleOnVisibilityChangedToUser(true);
		}
	}

	/** 获取状态栏的高度
	 * @return */
	public int getStatusBarHeight() {
		Resources resources = getResources();
		// Looks up the platform's status bar dimension by name; if the id is not found, the height
		// stays 0 and no padding is added.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = 0;
		if (resourceId > 0) {
			statusBarHeight = resources.getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	public void setToolBarVisible(boolean isShow) {
		// Null until onCreateView has run, so calls made earlier are ignored.
		if (toolbar != null) {
			if (isShow) {
				toolbar.setVisibility(View.VISIBLE);
			} else {
				toolbar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 隐藏标题栏
	 */
	protected void hideToolbar() {
		// No null check, so it must only be called after toolbar has been found.
		toolbar.setVisibility(View.GONE);
	}

	/** 设置标题栏的背景 */
	public void setToolBarColor(int color) {
		if (toolbar != null) {
			toolbar.setBackgroundColor(color);
		}
	}

	/**
	 * 状态栏字体颜色变白
	 */
	public void showDarkMode(){
		// The host activity must be a BaseActivity, or the cast throws ClassCastException.
		StatusBarUtil.setDarkMode((BaseActivity) getContext());
	}

	/**
	 * 状态栏字体颜色变黑
	 */
	public void showLightMode(){
		StatusBarUtil.setLightMode((BaseActivity) getContext());
	}

	/** 设置标题栏背景 */
	public void setToolBarRes(int res) {
		if (toolbar != null) {
			toolbar.setBackgroundResource(res);
		}
	}

	/** 隐藏键盘 */
	public void hideWindowSoft(View editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** 将滚动条移动到最上面 */
	public void scrollToTop(final NestedScrollView sv) {
		// Posting waits for pending layout. fling(0) stops any fling in progress, which would
		// otherwise fight the smooth scroll to the top.
		sv.post(new Runnable() {
			@Override
			public void run() {
				sv.fling(0);
				sv.smoothScrollTo(0, 0);
			}
		});
	}

	public void setBackBtnVisible(boolean isShow) {
		if (toolbarBack != null) {
			if (isShow) {
				toolbarBack.setVisibility(View.VISIBLE);

			} else {
				toolbarBack.setVisibility(View.GONE);
			}
		}

	}

	/**  设置标题栏线 */
	public void setLineVisible(int isShow) {
		if (toolbarLine != null) {
			// Takes a View visibility constant such as View.GONE, not a boolean.
			toolbarLine.setVisibility(isShow);
		}

	}

	public LinearLayout getToolbarBack() {
		return toolbarBack;
	}

	/** 设置返回标题 */
	public void setBackText(String text) {
		// An empty string is replaced by the default back label; a null text throws from isEmpty.
		if (text.isEmpty()) {
			text = "返回";
		}
		if (tv_back != null) {
			tv_back.setText(text);
			tv_back.setVisibility(View.VISIBLE);
		}
	}

	/** 设置返回图标 */
	public void setBackBtnDrawable(int drawable) {
		if (iv_back != null) {
			iv_back.setImageResource(drawable);
			iv_back.setVisibility(View.VISIBLE);
		}

	}

	/** 显示标题栏右边布局 */
	public void showRightView() {
		// No null check, so it needs the view to be created first.
		toolbarRight.setVisibility(View.VISIBLE);
	}

	public void hidRightView() {
		toolbarRight.setVisibility(View.GONE);
	}

	public void setRightTextView(String textView) {
		// Shows both the right-hand container and the text view inside it.
		showRightView();
		toolbarRightText.setVisibility(View.VISIBLE);
		toolbarRightText.setText(textView);
	}

	/** 设置标题文字以及是否显示 */
	public void setTitle(CharSequence title) {
		// Setting a title always makes the toolbar visible, even if it was hidden earlier.
		setToolBarVisible(true);
		if (toolbarTitle != null) {
			toolbarTitle.setText(title);
		}
	}

	public void setRightImagViewDrawable(int drawable) {
		toolbarRightImg.setImageResource(drawable);
		toolbarRightImg.setVisibility(View.VISIBLE);
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before resume only the hint is stored; onResume reports it later.
		if (isResumed()) { //fragment已经处于resumed状态
			handleOnVisibilityChangedToUser(isVisibleToUser);
		}
	}

	@Override public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			handleOnVisibilityChangedToUser(false);
		}
	}

	/**
	 * Example in a pager: the page is swiped in while resumed, so onLazyLoadOnce runs and then
	 * onVisibleToUser. Swiping away calls onInvisibleToUser. Swiping back calls only
	 * onVisibleToUser, because mIsLoadedData is already true.
	 */
	private void handleOnVisibilityChangedToUser(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (!mIsLoadedData) {
				mIsLoadedData = true;
				onLazyLoadOnce();
			}
			onVisibleToUser();
		} else {
			onInvisibleToUser();
		}
	}

	/**
	 * 在fragmnet首次可见时回调，可在这里进行加载数据，只回调一次
	 */
	protected void onLazyLoadOnce() {

	}

	/** 对用户可见时触发该方法 */
	protected void onVisibleToUser() {

	}

	/** 对用户不可见时触发该方法 */
	protected void onInvisibleToUser() {

	}

	protected <VT extends View> VT getViewById(int resId) {
		// Searches the whole base layout, toolbar included. The return type is inferred at the
		// call site, so a mismatched type throws ClassCastException there.
		return base_layout.findViewById(resId);
	}

	public void onIntent(Class<?> cls) {
		Intent intent = new Intent(getContext(), cls);
		// getContext returns the host activity here, so this is null once the fragment is
		// detached.
		getContext().startActivity(intent);
	}

	public void onIntent(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		getContext().startActivity(intent);
	}

	public void onIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(mActivity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Called on the fragment itself, so the result arrives at this fragment's onActivityResult
		// with the same requestCode.
		this.startActivityForResult(intent, requestCode);
	}

	@Override public Context getContext() {
		// Overridden to return the host activity, which is null while the fragment is not
		// attached.
		return getActivity();
	}

	public boolean checkCameraPremission() {
		// Only reports whether camera permission is granted; it never asks the user for it.
		if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	@Override public void showLoading(String msg) {
		// This default allows both touch-outside and cancel to dismiss the dialog.
		LoadingDialog.show(mActivity, msg, true, true);
	}

	public void showLoading(String msg, boolean outsideTouchable, boolean canceable) {
		LoadingDialog.show(mActivity, msg, outsideTouchable, canceable);
	}

	@Override public void hideLoading() {
		LoadingDialog.dismiss(mActivity);
	}

	@Override public void showToast(CharSequence msg) {
		// A null msg throws NullPointerException from toString.
		ToastManager.showShortText(mActivity, msg.toString());
	}

	@Override public void onLoginOut() {

	}

	@Override public void showNullLayout() {
		// Hides only the subclass content; the toolbar stays visible.
		content_container.setVisibility(View.GONE);
	}

	@Override public void showErrorLayout(View.OnClickListener listener) {

	}

	@Override public void hideNullLayout() {
		content_container.setVisibility(View.VISIBLE);

	}

	@Override public void hideErrorLayout() {

	}

	/** 返回事件 */
	public void onBackAction() {
		if (!isInterceptBack) {
			// The default back action finishes the whole host activity, not just this fragment.
			mActivity.finish();
		}
	}

	/** 是否拦截默认处理 */
	public void isInterceptBack(boolean isIntercetp) {
		isInterceptBack = isIntercetp;
	}

	/** 隐藏键盘 */
	public void onHideSoftInput(View view) {
		// Does the same as hideWindowSoft, but uses the attached activity instead of a passed
		// context.
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initListener();

	@Override public void onDestroy() {
		super.onDestroy();
	}
}
