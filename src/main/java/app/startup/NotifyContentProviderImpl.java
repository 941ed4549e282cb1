package app.startup;

import lib.im.core.module.NotifyContentManager;

/**
 * The app's provider of notification content.
 */
public class NotifyContentProviderImpl implements NotifyContentManager.Provider {
}
