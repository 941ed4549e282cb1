package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the app's texts for the SDK's message notifications.
 */
public interface MessageNotifierCustomization {
    String makeNotifyContent(String from, IMMessage message);

    String makeTicker(String from, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
