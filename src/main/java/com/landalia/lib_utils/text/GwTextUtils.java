/*
 * Builds one styled text from two strings, each with its own colour and optional size; the short
 * overload takes both colours from the shared resources through the app context.
 */
package com.landalia.lib_utils.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.landalia.base_appenv.AppEnv;
import com.landalia.res_shared.R;

public class GwTextUtils {

    /** The two texts one after the other, the second in the highlight colour. */
    public static SpannableStringBuilder getTwoColorSizeStyleString(String first, String second) {
        return getTwoColorSizeStyleString(first, second,
                ContextCompat.getColor(AppEnv.APP, R.color.gray7),
                ContextCompat.getColor(AppEnv.APP, R.color.color_2976FF), 0, 0);
    }

    /** The two texts one after the other, each in its colour and, when not 0, its size in px. */
    public static SpannableStringBuilder getTwoColorSizeStyleString(String first, String second, int firstColor,
                                                                    int secondColor, int firstSize, int secondSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null parts become empty so the span ranges stay valid: first "Total " and second "12"
        // give colour spans 0..6 and 6..8.
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        builder.append(a).append(b);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a part's edge out of its span.
        builder.setSpan(new ForegroundColorSpan(firstColor), 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(secondColor), a.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 0 or less adds no size span, so that part keeps the view's text size; sizes
        // are in px.
        if (firstSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(firstSize), 0, a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (secondSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(secondSize), a.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
