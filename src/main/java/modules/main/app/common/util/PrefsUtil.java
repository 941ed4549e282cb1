package modules.main.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import lib.app.core.data.App;

/**
 * The app's settings ("matchGuide", "country", ...). The preferences are those of the running
 * Application, which Android keeps as one shared object.
 */
public class PrefsUtil {

    public final SharedPreferences preferences;

    private PrefsUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsUtil getInstance() {
        return new PrefsUtil(App.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE));
    }
}
