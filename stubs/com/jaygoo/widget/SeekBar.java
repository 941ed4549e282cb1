// Stand-in for the range seek bar library's SeekBar (not served): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    float value;

    /** The thumb's value. */
    public float getProgress() {
        return value;
    }
}
