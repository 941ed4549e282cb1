/*
 * Extends BaseVideoView with a rounded clip, a fixed measured size when both display fields are
 * positive, and a public handle on the base class's listener list. Releasing in
 * onDetachedFromWindow ties the player's life to the view being attached.
 */
package com.milolive.social.video.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.List;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * The cards' video player: rounded corners, an explicit display size (displayWidth x
 * displayHeight px, when set) and its state listeners in stateChangeListeners. It releases its
 * player when taken off the window.
 */
public class MiloVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    public int displayWidth;
    public int displayHeight;
    public List<OnStateChangeListener> stateChangeListeners;

    public MiloVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The outline reads the view's size each time it is queried, so the rounded rectangle follows
     * later size changes; radius is in pixels.
     */
    public void setCornner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    @Override
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        super.setOnStateChangeListener(listener);
        // Points stateChangeListeners at the base class's list after a registration; the field
        // stays null until this is called once.
        stateChangeListeners = mOnStateChangeListeners;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both must be positive; otherwise the parent's specs pass through, e.g. 720 x 0 keeps the
        // size from the layout.
        if (displayWidth > 0 && displayHeight > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
