package app.ui.adapter;

import android.content.ActivityNotFoundException;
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
     * Opens the tapped link; a link that no installed app can open is ignored.
     */
    @Override
    public void onLinkClick(String url) {
        try {
            adapter.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
