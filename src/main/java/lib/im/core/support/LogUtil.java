/*
 * Debug logging gated by a static flag that is false by default, so nothing is written until it is
 * set.
 */
package lib.im.core.support;

import android.util.Log;

/**
 * The app's logger, switched on by {@link #enabled}.
 */
public class LogUtil {

    public static boolean enabled;

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
