package h.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing client's SKU details query: details for each SKU asked, handed to
 * the listener on the main thread.
 */
public class c0 implements Callable<Void> {
    private final d client;
    private final List<String> skus;
    private final m_2 listener;

    public c0(d client, String skuType, List<String> skus, Object unused, m_2 listener) {
        this.client = client;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // No Play query: any SKU, sold or not, gets details and code 0.
        List<l_2> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new l_2(sku));
        }
        client.main.post(() -> listener.a(new g_2(0), details));
        return null;
    }
}
