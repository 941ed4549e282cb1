/*
 * A lazily created singleton through Holder with one public, settable callback slot that starts
 * null.
 */
package lib.im.core.common;

/**
 * Holds the app's handlers of chat events.
 */
public class ChatCallbacks {

    public Callback callback;

    public static class Holder {
        public static final ChatCallbacks instance = new ChatCallbacks();
    }

    /** What the app plugs in here. */
    public interface Callback {
    }
}
