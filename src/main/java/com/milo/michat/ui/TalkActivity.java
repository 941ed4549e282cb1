package com.milo.michat.ui;

import android.app.Activity;

/**
 * The chat conversation screen.
 */
public class TalkActivity extends Activity {
}
