/*
 * A single shared instance owns at most one MediaPlayer; playRing always releases the previous one
 * first, so rings never overlap.
 */
package com.milo.michat.achat.ui.ui;

import android.media.MediaPlayer;
import android.media.RingtoneManager;

import lib.app.core.data.App;

/**
 * Plays the device's default sound of a ringer type over and over until stopSound.
 */
public class AVRingPlayer {

    private static final AVRingPlayer INSTANCE = new AVRingPlayer();
    private MediaPlayer player;

    public static AVRingPlayer getInstance() {
        return INSTANCE;
    }

    public void playRing(RingerTypeEnum type) {
        stopSound();
        // MediaPlayer.create prepares the player synchronously, so start can follow at once.
        player = MediaPlayer.create(App.getInstance(), RingtoneManager.getDefaultUri(type.ringtoneType));
        // create gives null when the device has no such sound: then nothing rings.
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public void stopSound() {
        if (player != null) {
            player.release();
            // Clearing the field makes a second stopSound, or one with nothing playing, do
            // nothing.
            player = null;
        }
    }
}
