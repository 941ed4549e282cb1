package com.milo.michat.ui;

import android.app.Activity;

/**
 * The screen that shows another user's location.
 */
public class SeeHerLocationActivity extends Activity {

    /**
     * The maps API key, set at start-up.
     */
    public static String apiKey;
}
