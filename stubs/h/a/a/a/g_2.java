package h.a.a.a;

/**
 * Stand-in for Play Billing's BillingResult: a is the response code, 0 for OK.
 */
public class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}
