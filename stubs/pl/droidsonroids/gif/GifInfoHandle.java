package pl.droidsonroids.gif;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the GIF library's native handle (its native decoder does not load here): one per
 * GIF drawable, found by its pointer a_4; it keeps the animation's speed factor.
 */
public class GifInfoHandle {
    private static final AtomicLong next = new AtomicLong(1);
    private static final Map<Long, WeakReference<GifInfoHandle>> handles = new ConcurrentHashMap<>();

    public final long a_4 = next.getAndIncrement();
    public volatile float speed = 1f;

    public GifInfoHandle() {
        handles.put(a_4, new WeakReference<>(this));
    }

    public static void setSpeedFactor(long pointer, float factor) {
        WeakReference<GifInfoHandle> ref = handles.get(pointer);
        GifInfoHandle handle = ref == null ? null : ref.get();
        if (handle != null) {
            handle.speed = factor;
        }
    }
}
