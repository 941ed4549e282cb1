/*
 * A singleton created lazily through Holder; as an ActivityCallbacks subclass it can be registered
 * for activity events, and its application, manager and entry class are public fields set from
 * outside.
 */
package lib.im.core.helper.local;

import android.app.Application;
import android.app.NotificationManager;

import lib.im.core.support.page.ActivityCallbacks;

/**
 * Local notifications: knows the activity in front, skipping the excluded screens, and the entry
 * screen.
 */
public class LocalNotifier extends ActivityCallbacks {

    public Application application;
    public NotificationManager notificationManager;
    public Class<?> entranceClass;

    public static class Holder {
        public static final LocalNotifier instance = new LocalNotifier();
    }
}
