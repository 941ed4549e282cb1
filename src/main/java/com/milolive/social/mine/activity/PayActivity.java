package com.milolive.social.mine.activity;

import android.app.Activity;

/**
 * The native payment screen.
 */
public class PayActivity extends Activity {
}
