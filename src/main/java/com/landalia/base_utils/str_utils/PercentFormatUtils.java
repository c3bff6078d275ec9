package com.landalia.base_utils.str_utils;

import java.text.NumberFormat;

public class PercentFormatUtils {

    /** A fraction (0.25) as a percent text ("25%") with the given number of decimals. */
    public static String format(int fractionDigits, float fraction) {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(fractionDigits);
        format.setMinimumFractionDigits(fractionDigits);
        return format.format(fraction);
    }
}
