package com.example.libconfigprogress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the progress-ring library's ring view; behaves as ConfigProgress.
 */
public class ConfigProgressRing extends ConfigProgress {
    public ConfigProgressRing(Context context) {
        super(context);
    }

    public ConfigProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
