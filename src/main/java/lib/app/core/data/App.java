/*
 * Publishes itself through getInstance in onCreate, before starting ImInitializer, and reads the
 * account, token and avatar from the private "account" preferences on each call; nothing here
 * writes them.
 */
package lib.app.core.data;

import android.app.Application;
import android.content.SharedPreferences;

import app.startup.ImInitializer;

/**
 * The Application: holds the stored account, token and user info of the logged-in user.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ImInitializer runs so code it starts can already call getInstance; until
        // then, getInstance gives null.
        instance = this;
        ImInitializer.getInstance().init(this);
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("account", MODE_PRIVATE);
    }

    public String getAccount() {
        return preferences().getString("account", null);
    }

    public String getToken() {
        return preferences().getString("token", null);
    }

    public UserInfo getUserInfo() {
        // A new UserInfo on each call; a missing avatar key gives null.
        UserInfo info = new UserInfo();
        info.avatar = preferences().getString("avatar", null);
        return info;
    }

    /**
     * The logged-in user's profile.
     */
    public static class UserInfo {
        public String avatar;
    }
}
