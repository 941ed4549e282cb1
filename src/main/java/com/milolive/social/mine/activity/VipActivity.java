package com.milolive.social.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * The VIP purchase screen.
 */
public class VipActivity extends FragmentActivity {

    public static void start(Context context, String from) {
        context.startActivity(new Intent(context, VipActivity.class).putExtra("from", from));
    }
}
