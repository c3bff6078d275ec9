/*
 * Shows a short text badge that appears when text is set and hides itself 1000 ms later. Each
 * setCurText call draws or clears the arrow drawables, cancels any pending hide and schedules a
 * new one, so repeated calls keep the badge shown. The hide fires on a java.util.Timer thread. It
 * is then posted back to the view, which changes visibility and calls the dismiss listener.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landalia.res_shared.R_2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 进度 快退快进显示
 */
public class VideoProTextView extends AppCompatTextView {

    /**
     * Null after a cancel; after a hide has fired, it still refers to that finished timer.
     */
    private Timer timer;
    private OnTextDismissListener onTextDismissListener;
    public VideoProTextView(Context context) {
        this(context,null);
    }

    public VideoProTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoProTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable drawable = getResources().getDrawable(R_2.drawable.shape_video_text_bg);
        setBackgroundDrawable(drawable);
        setVisibility(GONE);
    }

    /**
     * When isRight is false, the selected left arrow goes on the left and the unselected right
     * arrow on the right. When isRight is true, the unselected left arrow goes on the left and the
     * selected right arrow on the right.
     */
    private void checkLeftDrap(boolean isRight) {
        Drawable drawableLeft;
        Drawable drawableRight;
        if (!isRight) {
            drawableLeft = getResources().getDrawable(R_2.drawable.seekto_left);
            drawableRight = getResources().getDrawable(R_2.drawable.seekto_right_unselected);
        }else{
            drawableLeft = getResources().getDrawable(R_2.drawable.seekto_right);
            drawableRight = getResources().getDrawable(R_2.drawable.seekto_left_unselected);
        }
        // setCompoundDrawables uses each drawable's existing bounds, so they are first sized to
        // their minimum dimensions.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        if (!isRight) {
            setCompoundDrawables(drawableLeft, null, drawableRight, null);
        }else{
            setCompoundDrawables(drawableRight, null, drawableLeft, null);
        }
    }


    private boolean isShowArrow = true;

    /**
     * 设置箭头
     *
     * @param isRight
     * @param curStirng
     */
    public void setCurText(boolean isRight, String curStirng) {
        if (isShowArrow) {
            checkLeftDrap(isRight);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
        // Cancelling the old countdown gives the new text a full 1000 ms.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        setVisibility(VISIBLE);
        setText(curStirng);
        scheduleHide();
    }

    private void scheduleHide() {
        final Timer hideTimer = new Timer();
        timer = hideTimer;
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The single task has run, so the Timer's thread can end.
                hideTimer.cancel();
                // The task runs off the view's thread, so the view work is posted to the view's
                // message queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                        if (onTextDismissListener != null) {
                            onTextDismissListener.onDismiss();
                        }
                    }
                });
            }
        }, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If a detach cancelled the hide while the text was showing, reattaching schedules a fresh
        // one.
        if (null == timer && getVisibility() == VISIBLE) {
            scheduleHide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public interface OnTextDismissListener {
        void onDismiss();
    }

    public void setOnTextDismissListener(OnTextDismissListener onTextDismissListener) {
        this.onTextDismissListener = onTextDismissListener;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }
}
