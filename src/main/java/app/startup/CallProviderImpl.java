package app.startup;

import lib.im.core.rtc.provider.CallInfoManager;

/**
 * The app's provider of call information.
 */
public class CallProviderImpl implements CallInfoManager.Provider {
}
