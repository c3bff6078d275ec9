package com.landalia.device_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Small spinner shown beside a setting while its value is being read from the device.
 */
public class ProgressSmallView extends ProgressBar {
    public ProgressSmallView(Context context) {
        this(context, null);
    }

    public ProgressSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public ProgressSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
