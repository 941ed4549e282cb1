/*
 * Plain holder whose four fields SdkBridge.startCall copies into the call screen's extras.
 */
package modules.live.sdk.model;

/**
 * What a call is started with: its room and session, and the partner's nickname and avatar.
 */
public class CallParams {
    public String roomId;
    public String nickname;
    public String avatar;
    public String sessionId;
}
