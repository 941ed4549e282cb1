package h.a.a.a;

/**
 * Stand-in for the Play Billing client's SKU query timeout: tells the listener it timed out.
 */
public class e0 implements Runnable {
    private final m_2 listener;

    public e0(m_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(w.k, null);
    }
}
