/*
 * A single shared slot, Holder.instance.listener, which stays null until the app assigns its
 * Listener.
 */
package lib.im.core.module;

/**
 * Holds the app's listener, through which the IM library reaches the app.
 */
public class ListenerRegistry {

    public Listener listener;

    public static class Holder {
        public static final ListenerRegistry instance = new ListenerRegistry();
    }

    /** What the app plugs in here. */
    public interface Listener {
    }
}
