/*
 * Converts dp to pixels by display density, rounding halves up: 10 dp at density 2.75 gives 28 px.
 */
package app.common.util;

import android.content.Context;

/**
 * Converts dp to px.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
