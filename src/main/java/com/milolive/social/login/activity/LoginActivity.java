package com.milolive.social.login.activity;

import android.app.Activity;

/**
 * The login screen.
 */
public class LoginActivity extends Activity {
}
