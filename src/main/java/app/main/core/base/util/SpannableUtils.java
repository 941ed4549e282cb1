/*
 * Small text helpers: a short toast from a string resource, and trimming of trailing whitespace
 * from a spannable.
 */
package app.main.core.base.util;

import android.text.SpannableStringBuilder;
import android.widget.Toast;

import lib.app.core.data.App;

/**
 * Text helpers.
 */
public class SpannableUtils {

    public static void showToast(int stringRes) {
        Toast.makeText(App.getInstance(), stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops the trailing line breaks and spaces that Html.fromHtml leaves; the spans stay.
     */
    public static SpannableStringBuilder normalizeSpannable(SpannableStringBuilder builder) {
        int end = builder.length();
        // Walks back from the end past whitespace; an all-blank builder ends up empty, and one
        // with no trailing whitespace is returned unchanged.
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        // delete works in place, so the builder passed in is the one returned.
        return builder.delete(end, builder.length());
    }
}
