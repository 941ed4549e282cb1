package com.milo.michat.agoras.ui;

import android.app.Activity;

/**
 * The video call screen.
 */
public class AgoraVideoActivity extends Activity {
}
