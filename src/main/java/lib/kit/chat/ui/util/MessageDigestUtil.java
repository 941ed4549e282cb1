/*
 * Returns the message's content field unchanged, with no formatting by message type, as the
 * notification text.
 */
package lib.kit.chat.ui.util;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The one-line text of a message, as notifications show it.
 */
public class MessageDigestUtil {

    public static String getNotifyContent(IMMessage message) {
        return message.getContent();
    }
}
