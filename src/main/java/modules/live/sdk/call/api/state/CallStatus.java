/*
 * Two flags shared app-wide through Holder.status; since that field is not final, readers should
 * fetch Holder.status each time rather than keep a reference.
 */
package modules.live.sdk.call.api.state;

/**
 * The call state: calling while an outgoing call is being set up or shown, inCall while a call is
 * going on. Holder.status is the one state of the app.
 */
public class CallStatus {
    public boolean calling;
    public boolean inCall;

    public static class Holder {
        public static CallStatus status = new CallStatus();
    }
}
