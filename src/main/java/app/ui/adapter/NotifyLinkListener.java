package app.ui.adapter;

import app.main.core.text.LinkClickListener;

/**
 * Link callback tied to one SystemNotifyAdapter. A new one is created on every bind.
 */
public class NotifyLinkListener implements LinkClickListener {

    public final SystemNotifyAdapter adapter;

    public NotifyLinkListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
