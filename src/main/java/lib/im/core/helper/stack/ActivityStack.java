/*
 * Keeps a list of live activities by hooking creation and destruction, on top of the foreground
 * tracking it inherits from ActivityCallbacks; Holder.instance is the shared copy.
 */
package lib.im.core.helper.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lib.im.core.support.page.ActivityCallbacks;

/**
 * The running activities, oldest first, but for the excluded ones.
 */
public class ActivityStack extends ActivityCallbacks {

    public Application application;
    public final List<Activity> activities = new ArrayList<>();

    public static class Holder {
        public static final ActivityStack instance = new ActivityStack();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!excluded(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every activity, excluded or not; removing one that was never added changes
        // nothing.
        activities.remove(activity);
    }
}
