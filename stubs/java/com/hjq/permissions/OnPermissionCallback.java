// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served by the registry).
package com.hjq.permissions;

import java.util.List;

/**
 * Outcome of XXPermissions.request: onGranted with the granted permissions (all = every asked one
 * was granted), onDenied with the refused ones (never = at least one may not be asked again).
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
