package app.ui.adapter;

import android.content.Intent;
import android.net.Uri;

import app.main.core.text.LinkClickListener;

/**
 * Link callback tied to one SystemNotifyAdapter. A new one is created on every bind.
 */
public class NotifyLinkListener implements LinkClickListener {

    public final SystemNotifyAdapter adapter;

    public NotifyLinkListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Opens the tapped link.
     */
    @Override
    public void onLinkClick(String url) {
        adapter.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
