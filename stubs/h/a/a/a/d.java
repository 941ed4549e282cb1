package h.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing client's implementation, under the name the billing code calls.
 * It reaches no billing service: it connects at once, owns no purchase unless a caller adds one to
 * {@link #owned}, gives SKU details for the SKUs asked and consumes by dropping the owned purchase.
 * A launched purchase is answered "user cancelled" (code 1, no purchases) unless a test's own call
 * has set {@link #purchaseToken}; nothing in the app, the start or the stand-in server sets it, so
 * no run pays. Answers come on the main thread, as the client's do.
 */
public class d extends c {

    private static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });
    final Handler main = new Handler(Looper.getMainLooper());
    /** The purchase-update listener, told of purchases made with the client. */
    public final k_2 listener;
    public final List<j_2> owned = new CopyOnWriteArrayList<>();
    /** The token of the purchase the next launch makes, set only by a test; null: it is cancelled. */
    public volatile String purchaseToken;
    private volatile boolean ready;

    d(k_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void b(e_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(new g_2(0));
        });
    }

    /** Tells the purchase-update listener how the purchase ended; a made purchase is then owned. */
    @Override
    public g_2 launchBillingFlow(Activity activity, l_2 skuDetails) {
        String token = purchaseToken;
        purchaseToken = null;
        main.post(() -> {
            if (token == null) {
                listener.a(new g_2(1), null);
            } else {
                j_2 purchase = new j_2(skuDetails.sku, token);
                owned.add(purchase);
                listener.a(new g_2(0), Collections.singletonList(purchase));
            }
        });
        // Returns code 0 at once and shows no purchase screen; the library returns the result of
        // launching Play's flow.
        return new g_2(0);
    }

    /** Runs the task off the main thread; onTimeout (if any) runs when it is not done in time. */
    public Future<?> d(Callable<?> task, long timeoutMs, Runnable onTimeout) {
        Future<?> future = executor.submit(task);
        if (onTimeout != null) {
            main.postDelayed(() -> {
                if (future.cancel(true)) {
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** The connection's state as a result. */
    public g_2 f() {
        return ready ? new g_2(0) : w.j;
    }
}
