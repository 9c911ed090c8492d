package com.wt.smart_village.pro;

import com.hjq.permissions.OnPermissionCallback;
import com.valtavia.library.utils.log.HHLog;

import java.util.List;

/**
 * Permission callback of ProAct and ProFragment. It is declared in Java so that their subclasses
 * may override onGranted/onDenied with List, MutableList or nullable parameters alike.
 */
public interface IPermissionCallback extends OnPermissionCallback {

    @Override
    default void onGranted(List<String> permissions, boolean all) {
    }

    @Override
    default void onDenied(List<String> permissions, boolean never) {
        HHLog.e("拒绝了权限");
    }
}
