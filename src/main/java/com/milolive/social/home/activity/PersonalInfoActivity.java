/*
 * Opens on a user id passed as the "userId" extra by start, uses a single TextView as the whole
 * layout, and asks the server for that user's detail once in onCreate. The callback writes
 * "nickname, age" into the view on success, or the server's message on failure.
 */
package com.milolive.social.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.model.request.UserDetailRequest;
import app.model.response.ApiResponse;
import app.model.response.UserDetail;
import app.net.BaseCallback;
import app.remote.ApiClient;

/**
 * A user's profile screen: the user's nickname and age, from the server.
 */
public class PersonalInfoActivity extends Activity {

    public TextView profile;

    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class).putExtra("userId", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = new TextView(this);
        setContentView(profile);
        UserDetailRequest body = new UserDetailRequest();
        // Read back under the same key that start writes; without the extra, getStringExtra gives
        // null and the request carries a null userId.
        body.userId = getIntent().getStringExtra("userId");
        ApiClient.INSTANCE.api.fetchUserDetail(body).subscribe(new BaseCallback<ApiResponse<UserDetail>>() {
            @Override
            public void onSuccess(ApiResponse<UserDetail> data) {
                profile.setText(data.data.nickname + ", " + data.data.age);
            }

            @Override
            public void onFailure(int code, String message) {
                profile.setText(message);
            }
        });
    }
}
