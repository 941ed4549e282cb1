package com.milo.michat.achat.ui.ui;

import android.app.Activity;

/**
 * An audio/video call screen with an automated partner.
 */
public class RobotAVActivity extends Activity {
}
