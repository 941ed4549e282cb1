/*
 * Plain data holder of one icon string, null until set.
 */
package app.main.core.data.net.bean;

/**
 * A payment method.
 */
public class PayType {
    public String payIcon;
}
