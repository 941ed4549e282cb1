package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * how the SDK folds its notifications.
 */
public enum NotificationFoldStyle {
    EXPAND
}
