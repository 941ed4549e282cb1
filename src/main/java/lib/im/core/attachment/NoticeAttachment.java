package lib.im.core.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A notice; its message's remote extension tells where it comes from.
 */
public class NoticeAttachment implements MsgAttachment {
}
