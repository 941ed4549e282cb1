/*
 * Static entry points from the call SDK into the app. reportLog writes a LogEntity to the system
 * log, and startCall flags CallStatus and launches AgoraVideoActivity with the call's parameters
 * as extras.
 */
package modules.bridge.sdk.api.entry;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.milo.michat.agoras.ui.AgoraVideoActivity;

import modules.live.sdk.call.api.state.CallStatus;
import modules.live.sdk.call.api.state.CallType;
import modules.live.sdk.model.CallParams;
import modules.live.sdk.model.log.LogEntity;

/**
 * The app's entry to the call SDK. Calls are not rebuilt here: a call opens the plain call screen
 * with its parameters, and logs go to the system log.
 */
public class SdkBridge {

    public static void reportLog(LogEntity log) {
        // Logged at warning level under the entry's tag as method, code and message separated by
        // spaces, for example "join 3 timeout".
        Log.w(log.tag, log.method + " " + log.code + " " + log.message);
    }

    /** Marks the call as calling in CallStatus and opens the call screen (the screen clears it). */
    public static void startCall(Activity activity, CallType type, CallParams params) {
        CallStatus.Holder.status.calling = true;
        // The call type travels as its enum name, such as "VIDEO"; null String fields of params
        // are stored as null extras.
        activity.startActivity(new Intent(activity, AgoraVideoActivity.class)
                .putExtra("callType", type.name())
                .putExtra("roomId", params.roomId)
                .putExtra("nickname", params.nickname)
                .putExtra("avatar", params.avatar)
                .putExtra("sessionId", params.sessionId));
    }
}
