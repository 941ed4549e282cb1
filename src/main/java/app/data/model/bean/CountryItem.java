/*
 * Set once through the constructor; MatchCountryAdapter shows label and compares name with its
 * selection.
 */
package app.data.model.bean;

/**
 * A country of the match filter: the label shown, the name the filter sends, and its code.
 */
public class CountryItem {
    public String label;
    public String name;
    public String code;

    public CountryItem(String label, String name, String code) {
        this.label = label;
        this.name = name;
        this.code = code;
    }
}
