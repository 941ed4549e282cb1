/*
 * Holds the player until the first ON_RESUME of the lifecycle it is added to, then unregisters and
 * plays it.
 */
package com.milolive.social.home.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.milolive.social.video.util.MiloVideoView;

/**
 * Waits for the match screen to be resumed, once, and then starts the top card's video, muted.
 */
public class MutedPlaybackObserver implements LifecycleEventObserver {
    private final MiloVideoView player;

    public MutedPlaybackObserver(MiloVideoView player) {
        this.player = player;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removing itself first makes it fire once; later resumes leave the player as it is,
            // playing or paused.
            source.getLifecycle().removeObserver(this);
            player.start();
            player.setMute(true);
        }
    }
}
