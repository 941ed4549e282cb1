package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * keeps the registered push message handler.
 */
public class NIMPushClient {

    public static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
