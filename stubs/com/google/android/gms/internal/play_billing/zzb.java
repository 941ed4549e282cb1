package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Stand-in for Play Billing's logger: zzb(tag, message) logs a warning.
 */
public final class zzb {

    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }
}
