/*
 * A singleton through Holder whose context, notificationManager and entranceClass must be assigned
 * before notify is called. Each notify builds a new notification on the "message" channel under
 * the next id, titled with the app name and worded by MessageDigestUtil.
 */
package lib.im.core.helper.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.milolive.social.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import lib.kit.chat.ui.util.MessageDigestUtil;

/**
 * Posts the system notifications of incoming messages; a tap opens entranceClass.
 */
public class MessageNotifier {

    private static final String CHANNEL = "message";

    public Context context;
    public NotificationManager notificationManager;
    public Class<?> entranceClass;
    private int lastId;

    public static class Holder {
        public static final MessageNotifier instance = new MessageNotifier();
    }

    /** Posts the message's notification, with icon (or none) beside its text. */
    public void notify(IMMessage message, Bitmap icon) {
        String name = context.getString(R.string.app_name);
        // Channels exist only from API 26 on; creating the same channel id on every call does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, entranceClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ++lastId gives each message its own id and request code, e.g. the third message uses 3,
        // so notifications do not replace one another and each PendingIntent stays distinct.
        notificationManager.notify(++lastId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.app_launcher)
                .setLargeIcon(icon)
                .setContentTitle(name)
                .setContentText(MessageDigestUtil.getNotifyContent(message))
                .setContentIntent(PendingIntent.getActivity(context, lastId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }
}
