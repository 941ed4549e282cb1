/*
 * The single instance lives in a nested Holder, so it is created only when Holder.instance is
 * first read.
 */
package app.startup;

import lib.im.core.module.ListenerRegistry;

/**
 * The app's listener in the IM library's ListenerRegistry.
 */
public class AppListener implements ListenerRegistry.Listener {

    public static class Holder {
        public static final AppListener instance = new AppListener();
    }
}
