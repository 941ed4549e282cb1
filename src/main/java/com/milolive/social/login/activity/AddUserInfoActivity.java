package com.milolive.social.login.activity;

import android.app.Activity;

/**
 * The screen that completes a new user's profile.
 */
public class AddUserInfoActivity extends Activity {
}
