package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * a received message: its text, attachment and remote extension.
 */
public class IMMessage {
    private final String content;
    private final MsgAttachment attachment;
    private final Map<String, Object> remoteExtension;

    /**
     * The SDK's IMMessage is an interface; this class, built directly, keeps just these three
     * values.
     */
    public IMMessage(String content, MsgAttachment attachment, Map<String, Object> remoteExtension) {
        this.content = content;
        this.attachment = attachment;
        this.remoteExtension = remoteExtension;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }
}
