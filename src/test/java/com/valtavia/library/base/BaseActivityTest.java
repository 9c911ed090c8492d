/*
 * Runs a minimal BaseActivity subclass, built fresh for each test, and checks two helpers. The
 * first is that showLoading opens a LoadingDialog showing the given message and hideLoading closes
 * it. The second is that showToast puts its text into the library's toast layout.
 */
package com.valtavia.library.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtavia.library.BaseApp;
import com.valtavia.library.R;
import com.valtavia.library.weight.loading.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseActivityTest {

    public static class PlainActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, where the window's decor is built from it.
            setTheme(R.style.Base_Theme_AppCompat_Empty);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected View getRootView() {
            // A bare View is enough, since the tests only use the loading and toast helpers.
            return new View(this);
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets its own created and
     * resumed activity.
     */
    private final PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();

    @Test
    public void loadingShowsItsMessageAndHides() {
        activity.showLoading("提交中");
        // The main looper is idled so any work showLoading posts has run before the dialog is
        // looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals("提交中", ((TextView) dialog.findViewById(R.id.show_message)).getText().toString());

        activity.hideLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastShowsTheTextInTheLibraryLayout() {
        activity.showToast("已保存");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
        assertEquals("已保存", text.getText().toString());
    }
}
