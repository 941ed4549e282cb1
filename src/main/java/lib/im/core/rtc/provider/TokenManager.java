/*
 * Eagerly created singleton from getInstance(); provider stays null until the app sets its RTC
 * token Provider.
 */
package lib.im.core.rtc.provider;

/**
 * Holds the app's provider of RTC tokens.
 */
public class TokenManager {

    public Provider provider;

    private static final TokenManager INSTANCE = new TokenManager();

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    /** What the app plugs in here. */
    public interface Provider {
    }
}
