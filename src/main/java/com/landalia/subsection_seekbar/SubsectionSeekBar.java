package com.landalia.subsection_seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar split in two sections: the free part (shown as the secondary progress, set with
 * {@link #setFreeProgress}) and the rest. The listener hears the position the user lets go at;
 * progress set from code is not reported.
 */
public class SubsectionSeekBar extends AppCompatSeekBar {

    public interface OnProgressChangeListener {
        void onProgressChange(long progress);
    }

    private OnProgressChangeListener onProgressChangeListener;
    private int freeProgress = 0;

    public SubsectionSeekBar(Context context) {
        this(context, null);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onProgressChangeListener != null) {
                    onProgressChangeListener.onProgressChange(seekBar.getProgress());
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    /**
     * Marks the end of the free section, in the same unit as the progress.
     */
    public void setFreeProgress(int freeProgress) {
        this.freeProgress = freeProgress;
        setSecondaryProgress(freeProgress);
    }

    public int getFreeProgress() {
        return freeProgress;
    }
}
