package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK (its cloud can't be reached, its native code doesn't load here):
 * the message service. Keeps the registered attachment parser and message filter; receive() is the
 * SDK's work on an incoming message: its attachment JSON goes through the parser, then the filter,
 * and the messages the filter doesn't take are kept in received.
 */
public class MsgService {

    public MsgAttachmentParser parser;
    public IMMessageFilter filter;
    public final List<IMMessage> received = new ArrayList<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    public void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }

    /**
     * receive has no counterpart in the SDK, whose MsgService is an interface got from
     * NIMClient.getService and whose messages reach the app through observers.
     */
    public IMMessage receive(String content, String attachJson, Map<String, Object> remoteExtension) {
        IMMessage message = new IMMessage(content,
                parser == null || attachJson == null ? null : parser.parse(attachJson), remoteExtension);
        if (filter == null || !filter.shouldIgnore(message)) {
            received.add(message);
        }
        return message;
    }

    /** Returns true for a message that the SDK is to drop. */
    public interface IMMessageFilter {
        boolean shouldIgnore(IMMessage message);
    }
}
