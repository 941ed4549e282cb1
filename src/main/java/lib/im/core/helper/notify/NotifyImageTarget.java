/*
 * Glide target that turns one image load into one notification for a given message. On success the
 * bitmap goes to MessageNotifier.notify, and on failure null does, so the message is notified
 * either way.
 */
package lib.im.core.helper.notify;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Receives a message's notification image: once it is loaded, or failed, the notifier posts the
 * message's notification.
 */
public class NotifyImageTarget extends CustomTarget<Bitmap> {

    private final MessageNotifier notifier;
    private final IMMessage message;

    public NotifyImageTarget(MessageNotifier notifier, IMMessage message) {
        this.notifier = notifier;
        this.message = message;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        notifier.notify(message, resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        notifier.notify(message, null);
    }

    /**
     * The target keeps no reference to the bitmap, so there is nothing to let go of when Glide
     * clears it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
