package dimen;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the display density of the device.
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
