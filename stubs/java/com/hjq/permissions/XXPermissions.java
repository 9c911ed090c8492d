// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served by the registry).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Runtime permission requests through Android's permission API. Permissions already granted are
 * reported at once; the others are asked for through a headless fragment of the activity.
 */
public final class XXPermissions {

    private final Context mContext;
    private final Fragment mFragment;
    private final LinkedHashSet<String> mPermissions = new LinkedHashSet<>();

    private XXPermissions(Context context, Fragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    /**
     * The app passes one array of permissions, or an array of such groups (String[][]); Kotlin
     * binds Array<String> and Array<Array<String>> to these two without a spread.
     */
    public XXPermissions permission(String[] permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(String[][] groups) {
        for (String[] group : groups) {
            mPermissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    /**
     * All granted: onGranted(all, true). Otherwise the missing ones are requested from the user
     * and the callback gets the result; without an activity to ask from, onDenied(missing, false).
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(mPermissions);
        List<String> denied = deniedOf(mContext, all);
        if (denied.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        Activity found = mFragment != null ? mFragment.getActivity() : findActivity(mContext);
        FragmentActivity activity = found instanceof FragmentActivity ? (FragmentActivity) found : null;
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            callback.onDenied(denied, false);
            return;
        }
        PermissionFragment.launch(activity, all, callback);
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return deniedOf(context, Arrays.asList(permissions)).isEmpty();
    }

    public static boolean isGranted(Context context, String[][] groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return deniedOf(context, permissions).isEmpty();
    }

    /**
     * Opens this app's page in the system settings, where permissions can be switched on.
     */
    public static void startPermissionActivity(Context context, String[] permissions) {
        openAppSettings(context);
    }

    public static void startPermissionActivity(Context context, String[][] groups) {
        openAppSettings(context);
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static List<String> deniedOf(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
