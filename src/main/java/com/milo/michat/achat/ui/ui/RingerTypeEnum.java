/*
 * Each constant carries the RingtoneManager type whose default sound URI AVRingPlayer looks up.
 */
package com.milo.michat.achat.ui.ui;

import android.media.RingtoneManager;

/**
 * The sounds AVRingPlayer plays, each a kind of the device's default ringtones.
 */
public enum RingerTypeEnum {
    RING(RingtoneManager.TYPE_RINGTONE);

    public final int ringtoneType;

    RingerTypeEnum(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }
}
