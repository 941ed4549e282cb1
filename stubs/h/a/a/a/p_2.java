package h.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing client's purchase query: the client's owned purchases.
 */
public class p_2 implements Callable<j_2.a> {
    private final d client;

    public p_2(d client, String skuType) {
        this.client = client;
    }

    @Override
    public j_2.a call() {
        // skuType is ignored: owned purchases of all types come back.
        return new j_2.a(new g_2(0), new ArrayList<>(client.owned));
    }
}
