/*
 * Plain data holder; showPrice is an Integer, so it can be null, and prices stay strings.
 */
package app.main.core.data.net.bean;

/**
 * A VIP plan or diamond pack; showPrice 0 hides the price.
 */
public class ProductItem {
    public String title;
    public String discountLabel;
    public Integer showPrice;
    public String currency;
    public String price;
    public String monthlyPrice;
    /** The Play product id. */
    public String sku;
}
