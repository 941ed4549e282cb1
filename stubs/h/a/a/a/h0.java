package h.a.a.a;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing client's consume: the purchase with the token is owned no more.
 */
public class h0 implements Callable<Void> {
    private final d client;
    private final h_2 params;

    public h0(d client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
    }

    @Override
    public Void call() {
        // The listener is ignored: no consume response comes, unlike the library's.
        client.owned.removeIf(purchase -> params.a.equals(purchase.b()));
        return null;
    }
}
