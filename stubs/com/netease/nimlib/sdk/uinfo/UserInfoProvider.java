package com.netease.nimlib.sdk.uinfo;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the app's source of IM users' names and avatars.
 */
public interface UserInfoProvider {
}
