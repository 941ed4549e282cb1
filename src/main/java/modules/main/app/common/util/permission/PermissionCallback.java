/*
 * PermissionHelper.onResult calls exactly one of these methods per answer.
 */
package modules.main.app.common.util.permission;

/**
 * The answer to a runtime permission request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
