/*
 * Parses the JSON into a tree once, switches on its "type" string and maps the "data" object onto
 * the matching attachment class with the shared Gson instance.
 */
package lib.im.core.attachment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Reads a custom message's attachment JSON, {"type": "refresh" | "notice" | "cache", "data": {the
 * attachment's fields}}; another type gives no attachment.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final Gson GSON = new Gson();

    @Override
    public MsgAttachment parse(String json) {
        JsonObject object = GSON.fromJson(json, JsonObject.class);
        switch (object.get("type").getAsString()) {
            case "refresh":
                return GSON.fromJson(object.get("data"), RefreshAttachment.class);
            case "notice":
                // A notice takes nothing from data; a new empty attachment is returned each time.
                return new NoticeAttachment();
            case "cache":
                return GSON.fromJson(object.get("data"), CacheAttachment.class);
            default:
                // An unknown type yields no attachment rather than an error.
                return null;
        }
    }
}
