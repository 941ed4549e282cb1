package com.lzf.easyfloat;

import android.app.Application;

/**
 * Stand-in for EasyFloat 1.x (floating windows; not served): init keeps the application and the
 * debug flag.
 */
public class EasyFloat {

    public static Application application;
    public static boolean isDebug;

    /**
     * Only stores both; no activity lifecycle callbacks are registered, as the library does.
     */
    public static void init(Application app, boolean debug) {
        application = app;
        isDebug = debug;
    }
}
