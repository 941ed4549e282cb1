/*
 * Only onAnimationStart is overridden; end and cancel keep the adapter's empty defaults, so a
 * cancelled animation leaves the left head visible.
 */
package app.match.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the left head when its intro animation starts; it waits hidden until then.
 */
public class HeadAnimationListener extends AnimatorListenerAdapter {
    public final MatchFragment fragment;

    public HeadAnimationListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.binding.leftMatch.setVisibility(View.VISIBLE);
    }
}
