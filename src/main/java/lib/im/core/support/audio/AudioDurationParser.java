/*
 * Single shared slot, Holder.instance.getter, which stays null until the app assigns the Getter
 * that reads audio message durations.
 */
package lib.im.core.support.audio;

/**
 * Holds the app's getter of an audio message's duration.
 */
public class AudioDurationParser {

    public Getter getter;

    public static class Holder {
        public static final AudioDurationParser instance = new AudioDurationParser();
    }

    /** What the app plugs in here. */
    public interface Getter {
    }
}
