/*
 * Implemented by whoever opens tapped links; LinkClickSpan calls it with the URL.
 */
package app.main.core.text;

/**
 * Told when a link laid over by a LinkClickSpan is tapped.
 */
public interface LinkClickListener {

    void onLinkClick(String url);
}
