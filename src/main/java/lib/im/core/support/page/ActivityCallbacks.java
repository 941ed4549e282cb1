/*
 * Base for lifecycle listeners that must ignore some activity classes. Subclasses are registered
 * with the Application, add classes to excludedActivities and override the hooks they need, while
 * resume and pause keep foreground current.
 */
package lib.im.core.support.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Activity callbacks that skip the excluded classes: foreground is the resumed activity that is
 * not excluded, or null.
 */
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Set<Class<?>> excludedActivities = new HashSet<>();
    public Activity foreground;

    /**
     * Matches the exact runtime class only, so a subclass of an excluded activity is not excluded.
     */
    protected boolean excluded(Activity activity) {
        return excludedActivities.contains(activity.getClass());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!excluded(activity)) {
            foreground = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only if the pausing activity is the one recorded, so pausing an excluded or
        // other activity leaves it alone.
        if (foreground == activity) {
            foreground = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
