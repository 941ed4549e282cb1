package h.a.a.a;

/**
 * Stand-in for the Play Billing client's consume timeout; its listener has nothing to be told.
 */
public class g0 implements Runnable {

    public g0(i_2 listener, h_2 params) {
    }

    /**
     * Tells nobody of the timeout; the library's reports it to the listener.
     */
    @Override
    public void run() {
    }
}
