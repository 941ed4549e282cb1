package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * how the SDK's status bar notifications look and what they open.
 */
public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public NotificationFoldStyle notificationFoldStyle;
    public boolean downTimeEnableNotification;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
    public NotificationExtraTypeEnum notificationExtraType;
}
