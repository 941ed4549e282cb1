/*
 * Plain data holder; the amount stays a string, and payTime is 0 until set.
 */
package app.main.core.data.net.bean;

/**
 * One payment record; productType "1" is a diamond recharge.
 */
public class PayHistoryItem {
    public String productName;
    public String productType;
    public String currencyChar;
    public String payAmount;
    public long payTime;
}
