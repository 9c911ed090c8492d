package com.valtavia.library.weight.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.valtavia.library.R;
import com.valtavia.library.databinding.BaseLoadingBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading spinner with an optional message. There is at most one per context: showing again
 * updates it, and dismiss closes the one of that context.
 */
public class LoadingDialog extends Dialog {

    private static final Map<Context, LoadingDialog> DIALOGS = new HashMap<>();

    private final BaseLoadingBinding binding;

    private LoadingDialog(final Context context) {
        super(context, R.style.LoadingDialog);
        binding = BaseLoadingBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Also when closed by the back key or a touch outside.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (DIALOGS.get(context) == LoadingDialog.this) {
                    DIALOGS.remove(context);
                }
            }
        });
    }

    /**
     * An empty or null message keeps the layout's default text.
     */
    public static void show(Context context, String msg, boolean outsideTouchable, boolean cancelable) {
        LoadingDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            DIALOGS.put(context, dialog);
        }
        if (msg != null && !msg.isEmpty()) {
            dialog.binding.showMessage.setText(msg);
        }
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Context context) {
        LoadingDialog dialog = DIALOGS.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
