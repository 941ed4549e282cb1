/*
 * When destroyed, it clears the shared calling flag so other code sees no call running.
 */
package com.milo.michat.agoras.ui;

import android.app.Activity;

import modules.live.sdk.call.api.state.CallStatus;

/**
 * The video call screen.
 */
public class AgoraVideoActivity extends Activity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallStatus.Holder.status.calling = false;
    }
}
