package com.milolive.social.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * The diamond purchase screen.
 */
public class DiamondsActivity extends FragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiamondsActivity.class));
    }
}
