/*
 * A single shared slot, Holder.instance.provider, which stays null until the app assigns its
 * Provider for notification content.
 */
package lib.im.core.module;

/**
 * Holds the app's provider of notification content.
 */
public class NotifyContentManager {

    public Provider provider;

    public static class Holder {
        public static final NotifyContentManager instance = new NotifyContentManager();
    }

    /** What the app plugs in here. */
    public interface Provider {
    }
}
