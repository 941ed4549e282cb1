/*
 * Plain data holder; both values are strings, null until set.
 */
package app.main.core.data.net.bean;

/**
 * One row of the level table.
 */
public class LevelItem {
    public String starLevel;
    public String totalConsumption;
}
