/*
 * On the timer thread it only checks that the fragment is still added and posts a tick; every bar
 * change happens on the fragment's handler. The ended flag stops ticks that were already queued
 * when the countdown ended from draining further or passing the card a second time.
 */
package app.match.fragment;

import android.widget.ProgressBar;

import java.util.TimerTask;

/**
 * The top card's countdown, run every 100 ms: each tick takes one step off both bars on the main
 * thread, from where they stand. When they are empty the countdown ends and the top card is passed
 * (showFirstCardWhenResumed). It stops once the fragment is gone.
 */
public class CountdownTask extends TimerTask {
    public final MatchFragment fragment;
    private boolean ended;

    public CountdownTask(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            cancel();
            return;
        }
        fragment.handler.post(this::tick);
    }

    private void tick() {
        if (ended) {
            return;
        }
        ProgressBar left = fragment.binding.progressLeft;
        ProgressBar right = fragment.binding.progressRight;
        left.setProgress(left.getProgress() - 1);
        right.setProgress(right.getProgress() - 1);
        // Only the left bar decides the end. ProgressBar clamps at 0, so a bar at 30 ends after 30
        // ticks, about 3 s.
        if (left.getProgress() <= 0) {
            ended = true;
            cancel();
            MatchFragment.showFirstCardWhenResumed(fragment);
        }
    }
}
