/*
 * A lazily created singleton through Holder whose fields stay null and 0 until some caller assigns
 * them.
 */
package lib.im.core.common;

import android.app.Application;

/**
 * The Application and the screen's metrics.
 */
public class ScreenInfo {

    public Application application;
    public int screenWidth;
    public int screenHeight;
    public float density;

    public static class Holder {
        public static final ScreenInfo instance = new ScreenInfo();
    }
}
