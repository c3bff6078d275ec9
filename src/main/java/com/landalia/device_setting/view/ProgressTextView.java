/*
 * Stacks a text view and a small spinner in one frame and shows one of them at a time, chosen by
 * the mode passed to setModeText. setText and setProgressText simply forward to setModeText. The
 * mode is kept in a field so callers can read it back, and setProgressPosition moves both children
 * together by rewriting their frame gravity.
 */
package com.landalia.device_setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a spinner in mode 0 (value still loading) and the value's text in mode 1. The progress
 * position places both at the start (0), centre (1) or end (2).
 */
public class ProgressTextView extends FrameLayout {
    private final TextView textView;
    private final ProgressSmallView progressView;
    private int mode = 0;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        progressView = new ProgressSmallView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A new view starts in the loading state with empty text, so only the spinner shows until
        // a value arrives.
        setModeText(0, "");
    }

    public void setModeText(int mode, String text) {
        this.mode = mode;
        textView.setText(text);
        // Any mode other than 0 shows the text, not only 1. For example, mode 2 also hides the
        // spinner.
        textView.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        progressView.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    public void setText(int mode, String text) {
        setModeText(mode, text);
    }

    public void setProgressText(int mode, String text) {
        setModeText(mode, text);
    }

    public int getModeStatde() {
        return mode;
    }

    public void setProgressPosition(int position) {
        // Positions other than 0 and 2 fall back to the horizontal centre, and the vertical centre
        // is kept for every position.
        int gravity = (position == 0 ? Gravity.START : position == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL;
        ((LayoutParams) textView.getLayoutParams()).gravity = gravity;
        ((LayoutParams) progressView.getLayoutParams()).gravity = gravity;
        // Changing the gravity inside existing LayoutParams does not lay the view out again by
        // itself, so this request is what makes the move appear.
        requestLayout();
    }

    public void setIsNeedClickable(boolean clickable) {
        setClickable(clickable);
    }
}
