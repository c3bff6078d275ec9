/*
 * A text view that briefly shows a seek label, such as a jump time, and then hides itself. It
 * starts hidden. setCurText sets the arrow drawables for the seek direction, shows the text and
 * schedules a hide 1000 ms later on a Timer. Each call cancels the pending timer first, so a
 * series of calls keeps the view visible until one second after the last call.
 */
package com.landalia.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.landalia.res_shared.R_2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：用于显示视频跳转时间等效果的textView
 */
public class VideoProTextView extends AppCompatTextView {
    private static final String TAG = "VideoProTextView";
    private OnTextDismissListener onTextDismissListener;
    /**
     * Read on each setCurText call, so setShowArrow affects only later calls.
     */
    private boolean isShowArrow = true;
    /**
     * The pending hide timer, or null; replaced on each setCurText call.
     */
    private Timer timer;

    public VideoProTextView(Context context) {
        this(context, null);
    }

    public VideoProTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundDrawable(getResources().getDrawable(R_2.drawable.shape_video_text_bg));
        // Stays hidden until setCurText makes it visible.
        setVisibility(GONE);
    }

    /**
     * 显示文字，1秒后自动隐藏
     *
     * @param isRight 是否右滑
     */
    public void setCurText(boolean isRight, final String text) {
        if (isShowArrow) {
            checkLeftDrap(isRight);
        } else {
            // Clears any arrows left by an earlier call made while arrows were enabled.
            setCompoundDrawables(null, null, null, null);
        }
        // Cancelling the previous timer stops its hide from cutting this text short: with calls at
        // 0 ms and 600 ms, the view hides at about 1600 ms, not 1000 ms.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        setVisibility(View.VISIBLE);
        setText(text);

        // The task captures this local rather than the field, so it cancels its own timer even if
        // a newer one has replaced the field.
        final Timer hideTimer = new Timer();
        timer = hideTimer;
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the visibility change is
                // posted to the view's UI thread.
                post(() -> {
                    setVisibility(View.GONE);
                });
                // Ends the timer's thread once this one-shot task has run.
                hideTimer.cancel();
            }
        }, 1000);

    }

    /**
     * The arrow on the seek side uses the selected image and the other side uses the unselected
     * one.
     */
    private void checkLeftDrap(boolean isRight) {
        if (!isRight) {
            final Drawable leftDraw = getResources().getDrawable(R_2.drawable.seekto_left);
            final Drawable rightDraw = getResources().getDrawable(R_2.drawable.seekto_right_unselected);
            // setCompoundDrawables uses the drawables' current bounds, so they are sized to their
            // minimum dimensions here; otherwise they could draw with empty bounds.
            leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
            rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
            setCompoundDrawables(leftDraw, null, rightDraw, null);
        } else {
            final Drawable leftDraw = getResources().getDrawable(R_2.drawable.seekto_left_unselected);
            final Drawable rightDraw = getResources().getDrawable(R_2.drawable.seekto_right);
            leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(), leftDraw.getMinimumHeight());
            rightDraw.setBounds(0, 0, rightDraw.getMinimumWidth(), rightDraw.getMinimumHeight());
            setCompoundDrawables(leftDraw, null, rightDraw, null);
        }
    }

    public void setOnTextDismissListener(OnTextDismissListener onTextDismissListener) {
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public interface OnTextDismissListener {
    }
}
