/*
 * Turns a view's raw touch events into single-click and double-click callbacks.
 * notifyTouchUp(MotionEvent) keeps only one-finger taps that stay within MAX_VALID_MOVE_GAP of
 * their down point, and feeds each such tap into a state machine with three states: ready, waiting
 * for a second tap, and sleeping. A main-looper Handler keeps one pending timeout; when it expires
 * it reports a single click or ends the sleep, while a second tap before expiry reports a double
 * click. Callbacks therefore arrive on the main thread, and the listener must be non-null by then.
 */
package com.peldelia.iotplugin.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.raltara.loglibs.RaltaraLogUtils;

public class TouchProcessor{

    public static final long MAX_VALID_MOVE_GAP = 30;

    private static final String TAG = "TouchProcessor";

    private float fingerDownX;
    private float fingerDownY;

    public static final int STATUS_READY = 0;

    public static final int STATUS_GOING_TO_DOUBLE = 1;

    public static final int STATUS_SLEEP=2;

    /**
     * 800|0 evaluates to 800 ms, the window in which a second tap counts as a double click.
     */
    public static final long DEFAULT_DOUBLE_TAP_TIME_MS =800|0;

    public interface TouchProcessorListener{
        void onSingleClick(View v, Object data);
        void onDoubleClick(View v, Object data);
    }

    private TouchProcessorListener mTouchListener;

    private Handler mHandler;



    private long mTimeMsOfSleep =250;
    private long mTimeMsOfDoubleTap = DEFAULT_DOUBLE_TAP_TIME_MS;
    private int mStatus=STATUS_READY;

    private Object mExtraObject;
    private View mLastTouchedView;

    /**
     * Highest pointer count in the current gesture; it is reset to 0 on ACTION_UP, so the next
     * ACTION_DOWN raises it to 1 again.
     */
    private int fingerCount=1;

    private static void dispatchTimeout(TouchProcessor touchProcessor) {
        touchProcessor.notifyTimeout();
    }

    private boolean isMoving = false;

    private Runnable mTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            dispatchTimeout(TouchProcessor.this);
        }
    };

    private void cancelTimer(){
        mHandler.removeCallbacks(mTimeoutCallback);
    }

    // 处理超时
    private void notifyTimeout() {
        if(mStatus==STATUS_READY){
            cancelTimer();
            return;
        }
        // No second tap came in time: report a single click, then sleep 250 ms. With the default,
        // a lone tap at t=0 is reported at t=800 and taps are ignored until t=1050.
        if(STATUS_GOING_TO_DOUBLE==mStatus){
            mTouchListener.onSingleClick(mLastTouchedView,mExtraObject);
            setTimer(mTimeMsOfSleep);
            mStatus=STATUS_SLEEP;
            return;
        }
        if(STATUS_SLEEP==mStatus){
            cancelTimer();
            mStatus=STATUS_READY;
            return;
        }
    }

    private void setTimer(long timeMsLong){
        mHandler.removeCallbacks(mTimeoutCallback);
        mHandler.postDelayed(mTimeoutCallback,timeMsLong);
    }

    public TouchProcessor(TouchProcessorListener touchListener){
        this(touchListener,DEFAULT_DOUBLE_TAP_TIME_MS);
    }

    public boolean notifyTouchUp(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Any event carrying two or more pointers, such as a second finger going down, raises
        // fingerCount, and that blocks the tap at ACTION_UP.
        if (pointerCount > fingerCount) {
            fingerCount=pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                fingerDownX=event.getX();
                fingerDownY=event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move from the down point, so a finger that goes past 30 px
                // on either axis and comes back clears the flag again.
                isMoving = Math.abs(event.getX() - fingerDownX) > MAX_VALID_MOVE_GAP
                    || Math.abs(event.getY() - fingerDownY) > MAX_VALID_MOVE_GAP;
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoving && 1 == fingerCount) {
                    notifyTouchUp();
                }
                fingerCount=0;
                break;
        }
        return true;
    }

    public void setTouchListener(TouchProcessorListener mTouchListener) {
        this.mTouchListener = mTouchListener;
    }

    /**
     * @param touchListener 事件监听
     * @param timeMsOfDoubleTap 双次点击时长，超过不判定为双击
     */
    public TouchProcessor(TouchProcessorListener touchListener,
        long timeMsOfDoubleTap) {
        mTimeMsOfDoubleTap = timeMsOfDoubleTap;
        mTouchListener = touchListener;
        mHandler =new Handler(Looper.getMainLooper());
    }


    private void notifyTouchUp(){
        RaltaraLogUtils.i(TAG, "notifyTouchUp");
        if(mStatus==STATUS_READY){
            mStatus=STATUS_GOING_TO_DOUBLE;
            setTimer(mTimeMsOfDoubleTap);
            return;
        }
        // Taps at t=0 and t=300 land here: the double click is reported at once, and taps are
        // ignored until t=550.
        if(STATUS_GOING_TO_DOUBLE==mStatus){
            mStatus=STATUS_SLEEP;
            setTimer(mTimeMsOfSleep);
            mTouchListener.onDoubleClick(null,null);
            return;
        }
    }

}
