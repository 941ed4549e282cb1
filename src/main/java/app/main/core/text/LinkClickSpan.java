/*
 * Keeps the URLSpan only to read its URL at tap time. Like any ClickableSpan, it fires only if the
 * text view has a movement method that delivers clicks.
 */
package app.main.core.text;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A click span over a link's URLSpan: a tap hands the link's URL to the listener.
 */
public class LinkClickSpan extends ClickableSpan {

    public final LinkClickListener listener;
    public final URLSpan span;

    public LinkClickSpan(LinkClickListener listener, URLSpan span) {
        this.listener = listener;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        listener.onLinkClick(span.getURL());
    }
}
