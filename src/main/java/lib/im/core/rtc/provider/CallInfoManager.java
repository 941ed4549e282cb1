/*
 * Eagerly created singleton, reached through getInstance(), whose provider field is null until the
 * app sets the call information Provider.
 */
package lib.im.core.rtc.provider;

/**
 * Holds the app's provider of call information for the RTC layer.
 */
public class CallInfoManager {

    public Provider provider;

    private static final CallInfoManager INSTANCE = new CallInfoManager();

    public static CallInfoManager getInstance() {
        return INSTANCE;
    }

    /** What the app plugs in here. */
    public interface Provider {
    }
}
