/*
 * Gson fills these from the "data" object; an absent needSave stays null, an absent needRefresh is
 * false.
 */
package lib.im.core.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;

/**
 * Data the server pushes into the app's cache under key, and whether to save it and refresh.
 */
public class CacheAttachment implements MsgAttachment {
    public String key;
    public HashMap<String, Object> data;
    public Boolean needSave;
    public boolean needRefresh;
}
