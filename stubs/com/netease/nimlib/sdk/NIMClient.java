package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the SDK's entry. Keeps what the app hands it: options, login info, notification switch and
 * strings; its message service is made anew at each init.
 */
public class NIMClient {

    public static SDKOptions options;
    public static LoginInfo loginInfo;
    public static NimStrings strings;
    public static boolean notificationEnabled = true;
    private static MsgService msgService = new MsgService();

    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions;
        loginInfo = info;
        msgService = new MsgService();
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStrings(NimStrings nimStrings) {
        strings = nimStrings;
    }

    /**
     * Only MsgService works here; other classes fail the cast, while the real SDK serves each
     * interface.
     */
    public static <T> T getService(Class<T> service) {
        return service.cast(msgService);
    }
}
