package com.milolive.social.mine.activity;

import android.app.Activity;

/**
 * The web payment screen.
 */
public class PayH5Activity extends Activity {
}
