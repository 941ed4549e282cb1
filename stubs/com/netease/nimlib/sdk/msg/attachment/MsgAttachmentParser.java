package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * turns a custom message's attachment JSON into its attachment.
 */
public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
