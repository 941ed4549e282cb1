package com.milolive.social.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A user's profile screen.
 */
public class PersonalInfoActivity extends Activity {

    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("userId", userId));
    }
}
