/*
 * Supplies a wheel with the numbers from minValue to maxValue, zero-padded to two digits. With 1
 * and 31 there are 31 - 1 + 1 = 31 items.
 */
package com.landalia.widget_wheel;

import android.content.Context;

import java.util.Locale;

/**
 * The numbers minValue to maxValue for a wheel, two digits at least (01, 02 ... 31).
 */
public class DateNumericAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;

    public DateNumericAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Index 0 is minValue. Locale.US keeps the digits ASCII on any device locale. Values of three
     * digits keep all of them (123), and negatives print as "-5".
     */
    public String getItemText(int index) {
        return String.format(Locale.US, "%02d", minValue + index);
    }
}
