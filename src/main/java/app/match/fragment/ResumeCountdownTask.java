/*
 * A fresh instance is needed because a cancelled TimerTask can never be scheduled again.
 */
package app.match.fragment;

/**
 * The countdown resumed after the match dialogs: like CountdownTask, it goes on draining the bars
 * from where they stand.
 */
public class ResumeCountdownTask extends CountdownTask {

    public ResumeCountdownTask(MatchFragment fragment) {
        super(fragment);
    }
}
