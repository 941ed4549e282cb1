package com.milolive.social;

import android.app.Activity;

/**
 * The entry screen after the splash.
 */
public class EntranceActivity extends Activity {
}
