package com.example.libconfigprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import progress.CompanionHolder;

/**
 * Stand-in for the progress-ring library's base view: holds a position out of a maximum and tells
 * its listener (stage 0) when the position reaches the maximum. Draws nothing.
 */
public class ConfigProgress extends View {
    protected int position;
    protected int max = 100;
    protected int progressType;
    private CompanionHolder listener;

    public ConfigProgress(Context context) {
        super(context);
    }

    public ConfigProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgrssType(int type) {
        progressType = type;
    }

    public void setProgressListner(CompanionHolder listener) {
        this.listener = listener;
    }

    /** Moves to position out of max; reaching max finishes with stage 0. */
    public void w(int position, int max) {
        this.position = position;
        this.max = max;
        invalidate();
        if (max > 0 && position >= max && listener != null) {
            listener.onFinish(this, 0);
        }
    }
}
