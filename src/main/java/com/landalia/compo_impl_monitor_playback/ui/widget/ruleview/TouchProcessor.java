/*
 * Turns a raw touch stream into single-click and double-click callbacks through a three-state
 * machine. Delayed callbacks on the main looper drive the machine. notifyTouchUp(MotionEvent)
 * tracks movement and finger count, and only a still one-finger tap advances the state. A first
 * tap waits up to the double-tap time. A second tap within that time reports a double click;
 * otherwise the timeout reports a single click. Either way the processor then sleeps, ignoring
 * taps, before it returns to ready.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.ruleview;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.raltara.loglibs.RaltaraLogUtils;

public class TouchProcessor {
    private static final String TAG = "TouchProcessor";

    // 双击状态
    public static final int STATUS_READY = 0;
    public static final int STATUS_GOING_TO_DOUBLE = 1;
    public static final int STATUS_SLEEP = 2;

    public static final long DEFAULT_DOUBLE_TAP_TIME_MS = 800;

    /**
     * Pixel distance from the down point, on either axis, beyond which the gesture counts as a
     * move instead of a tap.
     */
    public static final long MAX_VALID_MOVE_GAP = 30; //大于30就算动了

    // 两次tap 之间需要间隔一定距离，防止第一次触发后，迅速消失，第二次瞬时触发
    private long mTimeMsOfSleep = 250;

    private long mTimeMsOfDoubleTap = DEFAULT_DOUBLE_TAP_TIME_MS;

    private Handler mHandler;

    private int mStatus = STATUS_READY;
    private TouchProcessorListener mTouchListener;
    /**
     * Largest pointer count seen in the current gesture; it is reset to 0 on up and raised back to
     * 1 by the next event.
     */
    private int fingerCount = 1;

    private float fingerDownX;
    private float fingerDownY;

    private boolean isMoving = false;
    private Object mExtraObject;
    private View mLastTouchedView;

    public TouchProcessor(TouchProcessorListener listener) {
        this(listener, DEFAULT_DOUBLE_TAP_TIME_MS);
    }


    public TouchProcessor(TouchProcessorListener touchListener, long doubleTapTimeMs) {
        mTimeMsOfDoubleTap = doubleTapTimeMs;
        mTouchListener = touchListener;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void setTouchListener(TouchProcessorListener listener) {
        mTouchListener = listener;
    }


    /**
     * 处理一次触摸事件触发（通知触发触摸事件）
     */
    private void notifyTouchUp() {
        RaltaraLogUtils.i(TAG,"notifyTouchUp");
        // A tap that arrives in the sleep state matches neither branch and is dropped.
        if (STATUS_READY == mStatus) {
            mStatus = STATUS_GOING_TO_DOUBLE;
            setTimer(mTimeMsOfDoubleTap);
        } else if (STATUS_GOING_TO_DOUBLE == mStatus) {
            mStatus = STATUS_SLEEP;
            setTimer(mTimeMsOfSleep);
            // The double-click callback receives null for both the view and the extra object.
            mTouchListener.onDoubleClick(null, null);
        }
    }

    public boolean notifyTouchUp(MotionEvent event) {

        int pointerCount = event.getPointerCount();
        if (pointerCount > fingerCount) {
            fingerCount = pointerCount; //记录下手指触摸屏幕的个数
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                isMoving = false;
                fingerDownX = event.getX();
                fingerDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Once set, the moving flag stays true until the next down, so drifting back near
                // the start point still does not count as a tap.
                isMoving = isMoving || Math.abs(event.getX() - fingerDownX) > MAX_VALID_MOVE_GAP
                        || Math.abs(event.getY() - fingerDownY) > MAX_VALID_MOVE_GAP;
                break;
            case MotionEvent.ACTION_UP:
                // Example: a second finger during the gesture raises fingerCount to 2, so the up
                // produces no tap.
                if (!isMoving && 1 == fingerCount) {
                    notifyTouchUp();
                }
                fingerCount = 0;
                break;
        }

        // Every event is reported as consumed, whatever its action.
        return true;
    }

    /**
     * 设置倒计时
     *
     * @param timeMs
     */
    private void setTimer(long timeMs) {
        // Removing the callback first keeps at most one timeout pending, so each state change
        // restarts the countdown.
        mHandler.removeCallbacks(mTimeoutCallback);
        mHandler.postDelayed(mTimeoutCallback, timeMs);
    }

    /**
     * 取消倒计时
     */
    private void cancelTimer() {
        mHandler.removeCallbacks(mTimeoutCallback);
    }

    private Runnable mTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            notifyTimeout();
        }
    };

    /**
     * 触发超时事件
     */
    private void notifyTimeout() {
        if (STATUS_READY == mStatus) {
            // 不应该发生
            cancelTimer();
        } else if (STATUS_GOING_TO_DOUBLE == mStatus) {
            // 触发单击事件
            mTouchListener.onSingleClick(mLastTouchedView, mExtraObject);
            setTimer(mTimeMsOfSleep);
            mStatus = STATUS_SLEEP;
        } else if (STATUS_SLEEP == mStatus) {
            // 回到就绪状态
            cancelTimer();
            mStatus = STATUS_READY;
        }
    }


    public interface TouchProcessorListener {
        void onSingleClick(View v, Object extraObject);
        void onDoubleClick(View v, Object extraObject);
    }
}
