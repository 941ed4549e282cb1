/*
 * Keeps the fragment until its owner's first ON_RESUME, then calls
 * MatchFragment.dispatchShowFirstCard with it.
 */
package com.milolive.social.home.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.match.fragment.MatchFragment;

/**
 * Waits for the match screen to be resumed, once, and then flings its top card out.
 */
public class ShowFirstCardObserver implements LifecycleEventObserver {
    private final MatchFragment fragment;

    public ShowFirstCardObserver(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Unregistered before the dispatch, so the card is flung only once; an observer added
            // after resume still gets ON_RESUME replayed.
            source.getLifecycle().removeObserver(this);
            MatchFragment.dispatchShowFirstCard(fragment);
        }
    }
}
