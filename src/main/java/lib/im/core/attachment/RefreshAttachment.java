/*
 * Gson fills type and imageUrl from the refresh message's "data" object; either stays null when
 * absent.
 */
package lib.im.core.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A refresh pushed by the server; of type "2" it carries the image of a notification.
 */
public class RefreshAttachment implements MsgAttachment {
    public String type;
    public String imageUrl;
}
