/*
 * A lazily created singleton through Holder: convert turns a map into a JSON string with a new
 * Gson, and save stores a string under its key in the "cache" preferences.
 */
package lib.app.core.util.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;

import lib.app.core.data.App;

/**
 * A key/value store of data the server pushes: each value is kept as JSON in the preferences
 * "cache".
 */
public class CacheStore {

    public static class Holder {
        public static final CacheStore instance = new CacheStore();
    }

    public String convert(HashMap<String, Object> data) {
        return new Gson().toJson(data);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background; the same key overwrites the earlier value.
        App.getInstance().getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
