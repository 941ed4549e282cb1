/*
 * The right-head twin of HeadAnimationListener; as there, only start is handled, so ending or
 * cancelling the animation never hides rightMatch again.
 */
package app.match.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the right head when its intro animation starts; it waits hidden until then.
 */
public class SecondHeadAnimationListener extends AnimatorListenerAdapter {
    public final MatchFragment fragment;

    public SecondHeadAnimationListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.binding.rightMatch.setVisibility(View.VISIBLE);
    }
}
