/*
 * Shows activity_splash and adds a MatchFragment to its container on first creation only.
 */
package com.milolive.social;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.match.fragment.MatchFragment;

/**
 * The launcher: hosts the match screen.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // After re-creation the restored fragment is reused; adding again would stack a second
        // one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MatchFragment()).commit();
        }
    }
}
