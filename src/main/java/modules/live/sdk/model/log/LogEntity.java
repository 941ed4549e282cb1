/*
 * Plain record that SdkBridge.reportLog prints as one warning line.
 */
package modules.live.sdk.model.log;

/**
 * One diagnostic log record: where it comes from, a numeric code and a message.
 */
public class LogEntity {
    public String tag;
    public String method;
    public int code;
    public String message;
}
