package com.valtavia.library.utils.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.valtavia.library.databinding.BaseToastBinding;

/**
 * Shows text in the library's toast layout, centred. A new toast replaces the one still showing.
 */
public class ToastManager {

    private static Toast mToast;

    public static void showShortText(Context context, String text) {
        showTextDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showTextDuration(Context context, String text, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context, so the toast does not hold on to a closed screen.
        Context appContext = context.getApplicationContext();
        BaseToastBinding binding = BaseToastBinding.inflate(LayoutInflater.from(appContext));
        binding.textView.setText(text);
        mToast = new Toast(appContext);
        mToast.setView(binding.getRoot());
        mToast.setDuration(duration);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
