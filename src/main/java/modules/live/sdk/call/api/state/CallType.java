/*
 * Call kinds passed to SdkBridge.startCall; the name is sent as the "callType" extra.
 */
package modules.live.sdk.call.api.state;

/**
 * The kind of call to start.
 */
public enum CallType {
    VIDEO
}
