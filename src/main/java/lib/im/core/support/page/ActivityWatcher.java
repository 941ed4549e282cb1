/*
 * Shared Holder.instance that only tracks the foreground activity; all of its behaviour is
 * inherited from ActivityCallbacks.
 */
package lib.im.core.support.page;

/**
 * Watches which activity is in front, skipping the excluded ones.
 */
public class ActivityWatcher extends ActivityCallbacks {

    public static class Holder {
        public static final ActivityWatcher instance = new ActivityWatcher();
    }
}
