/*
 * Loading dialog with an optional text label and an optional timeout. showWithTimeout shows the
 * dialog and posts a TimeoutRunnable on a main-looper handler. When that runnable fires, it calls
 * the OnTimeoutListener and then dismisses the dialog, but only if the dialog was built with an
 * Activity that ActivityUtils still reports as usable. cancelTimeout removes the pending callback,
 * and dismiss clears all timeout state so a later show starts fresh. show resizes the container
 * box depending on whether the label is visible.
 */
package com.landalia.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.activity_utils.ActivityUtils;
import com.landalia.base_utils.ui.DensityUtil;
import com.fenrano.gw_dialog_business.R_2;

import java.lang.ref.WeakReference;

/**
 * loading对话框
 */
public class LoadingDialog extends Dialog {
    private static final String TAG = "LoadingDialog";

    private Handler mTimeoutHandler;

    /**
     * 超时回调监听
     */
    private OnTimeoutListener mOnTimeoutListener;
    private TimeoutRunnable mTimeoutRunnable;
    private long mTimeoutInMilliseconds;
    /**
     * Set only when the dialog is built with an Activity context. The timeout's auto-dismiss
     * checks it, so with any other context a timeout only notifies the listener.
     */
    private WeakReference<Activity> mWeakActivity = null;
    private AppCompatTextView mTvLoading;
    private RelativeLayout rlLoading;



    public LoadingDialog(Context context) {
        this(context, R_2.style.dialog_loading);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity){
            mWeakActivity = new WeakReference<Activity>((Activity) context);
            RaltaraLogUtils.i(TAG, "LoadingDialog Context class name:" + context.getClass().getSimpleName());
        }
        setContentView(R_2.layout.dialog_loading_with_text);
        mTvLoading = findViewById(R_2.id.tv_loading);
        rlLoading = findViewById(R_2.id.rl_loading);


    }

    @MainThread
    public void showWithTimeout(long timeoutInMilliseconds, OnTimeoutListener onTimeOutListener) {
        show();

        mTimeoutInMilliseconds = timeoutInMilliseconds;
        mOnTimeoutListener = onTimeOutListener;

        // A timeout of zero or less shows the dialog without scheduling anything, though the
        // listener is still stored.
        if (timeoutInMilliseconds > 0) {
            if (mTimeoutHandler == null) {
                mTimeoutHandler = new Handler(Looper.getMainLooper());
            }
            if (mTimeoutRunnable == null) {
                mTimeoutRunnable = new TimeoutRunnable();
            }
            // Removing the callback first means a repeated call restarts the countdown rather than
            // queuing a second one.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutHandler.postDelayed(mTimeoutRunnable, mTimeoutInMilliseconds);
        }
    }

    @MainThread
    public void cancelTimeout() {
        if (mTimeoutHandler != null && mTimeoutRunnable != null) {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            // Dropping the runnable makes the next showWithTimeout create a new one; the whole
            // block is skipped if no timeout was ever scheduled.
            mTimeoutRunnable = null;
            mOnTimeoutListener = null;
            mTimeoutInMilliseconds = 0;
        }
    }



    @Override
    public void dismiss() {
        try {
            RaltaraLogUtils.i(TAG, "dismiss");
            if (mTimeoutHandler != null) {
                // Removing every callback and message clears the pending timeout whichever
                // runnable instance was posted.
                mTimeoutHandler.removeCallbacksAndMessages(null);
            }
            mTimeoutInMilliseconds = 0;
            mTimeoutRunnable = null;
            mOnTimeoutListener = null;
            // Nulling the handler makes the next timed show create a new one on the main looper.
            mTimeoutHandler = null;
            super.dismiss();
        } catch (Exception e) {

        }

    }

    /**
     * Returns an empty string rather than null when the label or its text is missing.
     */
    public String getLoadingText(){
        if (mTvLoading!=null&&mTvLoading.getText()!=null) {
            return mTvLoading.getText().toString();
        }
        return "";
    }

    public void setLoadingText(CharSequence text){
        if (mTvLoading!=null){
            mTvLoading.setText(text);
        }
    }
    public void setLoadingText(@StringRes int stringRes){
        if (mTvLoading!=null){
            mTvLoading.setText(stringRes);
        }
    }
    public void setLoadingTxtSize(float size){
        if (mTvLoading!=null){
            mTvLoading.setTextSize(size);
        }
    }

    /**
     * This changes the box size only if called before show, since show reads the label's
     * visibility to pick the size.
     */
    public void visibleLoadTxt(boolean visble){
        if (mTvLoading!=null) {
            mTvLoading.setVisibility(visble?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void show() {
       boolean isTxtVisible = false;
        if (mTvLoading!=null&&mTvLoading.getVisibility()== View.VISIBLE){
            isTxtVisible = true;
        }
        RaltaraLogUtils.i(TAG, "show visible:" + isTxtVisible);

        ViewGroup.LayoutParams layoutParams = rlLoading.getLayoutParams();
        if (isTxtVisible){
            // The box is 112 dip square when the text is visible and 52 dip square when it is not,
            // each passed through DensityUtil.dip2px.
            layoutParams.width = DensityUtil.dip2px(getContext(),112);
            layoutParams.height = DensityUtil.dip2px(getContext(),112);
        }else{
            layoutParams.width = DensityUtil.dip2px(getContext(),52);
            layoutParams.height = DensityUtil.dip2px(getContext(), 52);

        }
        rlLoading.setLayoutParams(layoutParams);


        super.show();

    }

    public class TimeoutRunnable implements Runnable {
        private TimeoutRunnable() {}

        @Override
        public void run() {
            // The listener runs before the dismissal, so it sees the dialog still showing.
            if (mOnTimeoutListener != null) {
                mOnTimeoutListener.onTimeOut();
            }

            // When no Activity was stored, or the stored one is no longer usable, the dialog stays
            // open after the timeout.
            if (mWeakActivity!=null) {
                Activity activity = mWeakActivity.get();
                if (ActivityUtils.isActivityUsable(activity)){
                    dismiss();
                }

            }


        }
    }

    public interface OnTimeoutListener {
        void onTimeOut();
    }
}
