/*
 * Keeps the activity class passed to its constructor in a final field, which cannot change
 * afterwards.
 */
package lib.im.core.common;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

/**
 * The IM SDK's handler of push messages, given the app's entry screen.
 */
public class PushMessageHandler implements MixPushMessageHandler {

    public final Class<?> entranceClass;

    public PushMessageHandler(Class<?> entranceClass) {
        this.entranceClass = entranceClass;
    }
}
