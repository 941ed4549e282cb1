package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * a message's attachment.
 */
public interface MsgAttachment {
}
