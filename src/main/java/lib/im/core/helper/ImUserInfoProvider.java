/*
 * Keeps the Context passed to its constructor in a final public field that cannot be reassigned.
 */
package lib.im.core.helper;

import android.content.Context;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * The IM SDK's source of users' names and avatars.
 */
public class ImUserInfoProvider implements UserInfoProvider {

    public final Context context;

    public ImUserInfoProvider(Context context) {
        this.context = context;
    }
}
