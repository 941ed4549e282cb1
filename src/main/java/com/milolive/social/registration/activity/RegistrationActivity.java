package com.milolive.social.registration.activity;

import android.app.Activity;

/**
 * The sign-up screen.
 */
public class RegistrationActivity extends Activity {
}
