package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the push (FCM) settings.
 */
public class MixPushConfig {
    public String fcmCertificateName;
}
