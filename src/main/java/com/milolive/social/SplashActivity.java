package com.milolive.social;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher: hosts the match screen.
 */
public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
