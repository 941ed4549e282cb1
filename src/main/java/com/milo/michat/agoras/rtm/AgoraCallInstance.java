/*
 * One shared instance, created lazily through the nested Holder on first access.
 */
package com.milo.michat.agoras.rtm;

import lib.im.core.support.page.ActivityCallbacks;

/**
 * The call layer's view of the activity in front, over which a call may be shown; the excluded
 * screens are skipped.
 */
public class AgoraCallInstance extends ActivityCallbacks {

    public static class Holder {
        public static final AgoraCallInstance instance = new AgoraCallInstance();
    }
}
