package com.milolive.social.login.activity;

import android.app.Activity;

/**
 * The screen that changes the user's avatar.
 */
public class UpdateUserAvatarActivity extends Activity {
}
