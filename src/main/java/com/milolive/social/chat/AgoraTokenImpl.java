package com.milolive.social.chat;

import lib.im.core.rtc.provider.TokenManager;

/**
 * The app's provider of Agora tokens.
 */
public class AgoraTokenImpl implements TokenManager.Provider {
}
