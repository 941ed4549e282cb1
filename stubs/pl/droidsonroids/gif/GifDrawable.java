package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the GIF library's GifDrawable (its native decoder does not load here). It draws a
 * still drawable and times the animation's loops from start(): one loop lasts LOOP_MS divided by
 * the speed; at each loop's end the listeners are told the loop number, and after the loop count
 * (0: forever) it stops. No frames are decoded.
 */
public class GifDrawable extends Drawable implements Animatable {
    public static final long LOOP_MS = 1000;

    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();

    private final Drawable still;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopEnd = this::onLoopEnd;
    private float speed = 1f;
    private int loopCount;
    private int loops;
    private boolean running;

    public GifDrawable(Drawable still) {
        this.still = still;
    }

    /** Sets the loop count; 0 loops forever. */
    public void setLoopCount(int loopCount) {
        // No range check here, where the library throws IllegalArgumentException outside 0 to
        // 65535.
        this.loopCount = loopCount;
    }

    public void setSpeed(float factor) {
        // No check here, where the library throws IllegalArgumentException for a factor not above
        // 0.
        speed = factor;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (loopCount != 0 && loops >= loopCount) {
            loops = 0;
        }
        schedule(0);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Goes to position ms of the first loop. */
    public void seekTo(int position) {
        loops = 0;
        if (running) {
            handler.removeCallbacks(loopEnd);
            schedule(position);
        }
    }

    private void schedule(int position) {
        handler.postDelayed(loopEnd, (long) (Math.max(0, LOOP_MS - position) / speed));
    }

    private void onLoopEnd() {
        loops++;
        for (AnimationListener listener : listeners) {
            listener.onAnimationCompleted(loops);
        }
        if (loopCount != 0 && loops >= loopCount) {
            running = false;
        } else {
            schedule(0);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        still.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        still.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return still.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return still.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        still.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        still.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return still.getOpacity();
    }
}
