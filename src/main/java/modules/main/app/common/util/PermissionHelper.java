/*
 * Maps a possibly null Boolean to exactly one callback call; null and false both count as denied.
 */
package modules.main.app.common.util;

import modules.main.app.common.util.permission.PermissionCallback;

/**
 * Hands the answer of a permission request (true when all were granted) to a PermissionCallback.
 */
public class PermissionHelper {

    public static void onResult(PermissionCallback callback, Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
