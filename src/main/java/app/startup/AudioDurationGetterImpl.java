package app.startup;

import lib.im.core.support.audio.AudioDurationParser;

/**
 * The app's getter of audio durations.
 */
public class AudioDurationGetterImpl implements AudioDurationParser.Getter {
}
