/*
 * Built by SwipeFlingAdapterView for its top card and set as that card's touch listener, it moves
 * the card by translation only and reports back through the parent's onCardClicked and
 * onCardExited. needSwipe is read from the parent at each event. animating is never cleared here,
 * so after a fly-out this listener swallows every touch.
 */
package com.milolive.social.view.swip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the top card: a drag moves it along; let go further than a quarter of the stack's width
 * it flies out to that side, else it springs back. A touch that does not move is a tap.
 */
public class FlingCardListener implements View.OnTouchListener {
    private static final long RETURN_DURATION = 200;

    /** True from the start of a fly-out. */
    public boolean animating;
    /** The card's resting vertical offset. */
    public float originY;

    private final SwipeFlingAdapterView parent;
    private final View card;
    private final Object dataObject;
    private final int touchSlop;
    private float downX;
    private float downY;

    FlingCardListener(SwipeFlingAdapterView parent, View card, Object dataObject) {
        this.parent = parent;
        this.card = card;
        this.dataObject = dataObject;
        // Taken at construction, so a card that the parent offset vertically springs back to that
        // offset, not to 0.
        this.originY = card.getTranslationY();
        this.touchSlop = ViewConfiguration.get(card.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (animating) {
            return true;
        }
        // Computed for every action; on ACTION_DOWN they use the previous gesture's start and are
        // not used.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent.needSwipe) {
                    card.setTranslationX(dx);
                    card.setTranslationY(originY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Movement under the touch slop on both axes counts as a tap, even when swiping is
                // off; the card is snapped home first.
                if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    card.setTranslationX(0);
                    card.setTranslationY(originY);
                    parent.onCardClicked(event, card, dataObject);
                } else if (parent.needSwipe && Math.abs(dx) > parent.getWidth() / 4f) {
                    flyOut(dx < 0, card.getTranslationY(), RETURN_DURATION);
                } else {
                    card.animate().translationX(0).translationY(originY).setDuration(RETURN_DURATION);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                card.animate().translationX(0).translationY(originY).setDuration(RETURN_DURATION);
                break;
        }
        return true;
    }

    /** Flies the card out to the left (a pass) or right (a like), ending at exitY, in duration ms. */
    public void flyOut(boolean left, float exitY, long duration) {
        animating = true;
        // Stack width plus card width puts the card a full stack and card away, e.g. 1000 + 900
        // gives -1900 to the left.
        float exitX = (parent.getWidth() + card.getWidth()) * (left ? -1 : 1);
        card.animate().translationX(exitX).translationY(exitY).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Cleared first because the card's ViewPropertyAnimator keeps the listener
                        // for later animations, which would report the exit again.
                        card.animate().setListener(null);
                        parent.onCardExited(left, dataObject);
                    }
                });
    }
}
