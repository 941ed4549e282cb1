package q.a.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * Stand-in for the GIF library's GifDrawable (its native decoder does not load here). It draws a
 * still drawable and times the animation's loops from start(): one loop lasts LOOP_MS divided by
 * the handle's speed; at each loop's end the listeners in h are told the loop number, and after
 * the loop count set with a(int) (0: forever) it stops. No frames are decoded.
 */
public class c extends Drawable implements Animatable {
    public static final long LOOP_MS = 1000;

    public final GifInfoHandle g = new GifInfoHandle();
    public final List<a> h = new CopyOnWriteArrayList<>();

    private final Drawable still;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopEnd = this::onLoopEnd;
    private int loopCount;
    private int loops;
    private boolean running;

    public c(Drawable still) {
        this.still = still;
    }

    /** Sets the loop count; 0 loops forever. */
    public void a(int loopCount) {
        this.loopCount = loopCount;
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
        handler.postDelayed(loopEnd, (long) (Math.max(0, LOOP_MS - position) / g.speed));
    }

    private void onLoopEnd() {
        loops++;
        for (a listener : h) {
            listener.a(loops);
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
