/*
 * Checks that BaseDialog throttles clicks. A dialog with one button counts how often onViewClick
 * runs: two clicks back to back count once, and a click after a real pause counts again.
 */
package com.valtavia.library.utils.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valtavia.library.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseDialogTest {

    static class CountingDialog extends BaseDialog {
        /**
         * Incremented by onViewClick only, so it counts the clicks that got past BaseDialog.
         */
        int clicks;

        CountingDialog(Context context) {
            super(context);
        }

        @Override
        protected View getRootView() {
            FrameLayout root = new FrameLayout(getContext());
            Button button = new Button(getContext());
            button.setId(android.R.id.button1);
            root.addView(button);
            return root;
        }

        @Override
        protected void initWindow() {
        }

        @Override
        protected void initView() {
            // Registers the button by id, so its clicks go through BaseDialog before reaching
            // onViewClick.
            setOnClickListener(android.R.id.button1);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void onViewClick(View v) {
            clicks++;
        }
    }

    @Test
    public void fastDoubleClickReachesOnViewClickOnce() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog needs an activity context to be shown.
        CountingDialog dialog = new CountingDialog(activity);
        dialog.show();
        View button = dialog.findViewById(android.R.id.button1);

        // MyUtil reads the real clock, so the waits are real.
        Thread.sleep(600);
        button.performClick();
        // The second click comes with no pause after the first, so it must be dropped and clicks
        // stays at 1.
        button.performClick();
        assertEquals(1, dialog.clicks);

        Thread.sleep(600);
        button.performClick();
        // The third click comes after another real pause and is let through, so clicks reaches 2.
        assertEquals(2, dialog.clicks);
    }
}
