package h.a.a.a;

/**
 * Stand-in for Play Billing's ConsumeParams: a is the token of the purchase to consume.
 */
public class h_2 {
    public String a;

    public h_2(Object unused) {
    }
}
