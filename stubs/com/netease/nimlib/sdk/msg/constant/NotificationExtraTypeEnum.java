package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * what a notification carries in its extras.
 */
public enum NotificationExtraTypeEnum {
    MESSAGE
}
