package com.milo.michat.agoras.ui;

import android.app.Activity;

/**
 * The audio call screen.
 */
public class AgoraAudioActivity extends Activity {
}
