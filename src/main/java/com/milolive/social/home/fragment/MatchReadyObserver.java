/*
 * Holds the fragment and what until the first ON_RESUME, then hands both to
 * MatchFragment.dispatchMatchReady.
 */
package com.milolive.social.home.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.match.fragment.MatchFragment;

/**
 * Waits for the match screen to be resumed, once, and then tells it that matching is ready.
 */
public class MatchReadyObserver implements LifecycleEventObserver {
    private final MatchFragment fragment;
    private final int what;

    public MatchReadyObserver(MatchFragment fragment, int what) {
        this.fragment = fragment;
        this.what = what;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Removed first so later resumes do nothing; added to an already resumed lifecycle, it
            // still gets ON_RESUME replayed and fires at once.
            source.getLifecycle().removeObserver(this);
            MatchFragment.dispatchMatchReady(fragment, what);
        }
    }
}
