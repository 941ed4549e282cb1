package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the app's handler of push messages.
 */
public interface MixPushMessageHandler {
}
