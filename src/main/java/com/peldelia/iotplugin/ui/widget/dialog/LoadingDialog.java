/*
 * Shows a modal spinner whose frame animation starts as soon as the view is inflated, and can
 * report a timeout. showDialog displays the dialog and arms a one-shot TimerTask. When the task
 * fires on the Timer's background thread, an Observable moves to the main thread and calls the
 * OnTimeOutListener. As a LifecycleEventObserver it cancels the pending task on ON_STOP, arms a
 * new task on ON_RESUME if it was paused, and tears the timer down on ON_DESTROY. loadingDismiss
 * stops the animation, cancels the task and detaches from the given Lifecycle.
 */
package com.peldelia.iotplugin.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.basic.BaseDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends BaseDialog implements LifecycleEventObserver {

    private static final String TAG = "LoadingDialog";

    //默认超时时间
    private int loadTimeOut = 8000;

    //当前dialog 是否执行暂停loading
    private boolean isOnPausing = false;

    private TextView tvContent;

    private ImageView ivLoading;

    /**
     * Taken from the ImageView background in init, so iv_loading_anim must have an animation-list
     * background in the layout or the cast fails.
     */
    private AnimationDrawable animationDrawable;

    private Context context;

    private String content;

    private Timer timeOutTimer; //超时记时器

    /**
     * Only one task is tracked, so at most one timeout is pending per dialog. Each
     * executeTimeOutTask cancels the previous task before it replaces it.
     */
    private TimerTask timerTask;

    private OnTimeOutListener listener;

    /**
     * Read when the timer fires, not when it is scheduled, so the listener set at that moment is
     * the one called.
     */
    public static OnTimeOutListener getTimeOutListener(LoadingDialog loadingDialog) {
        return loadingDialog.listener;
    }

    public interface OnTimeOutListener {
        void onTimeOut(LoadingDialog loadingDialog);
    }

    /**
     * Leaves content null, so the text view keeps whatever text the layout gives it.
     */
    public LoadingDialog(Context context){
        super(context);
        this.context = context;
        init();
    }

    //超时后在主线程回调超时监听
    private void executeTimeOutTask() {
        // A TimerTask that was already scheduled cannot be scheduled again, so the old one is
        // cancelled and a fresh one is built each time. Cancelling also stops an earlier timeout
        // from firing a second time.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                RaltaraLogUtils.i(TAG, "TimerTask");
                // run executes on the Timer thread. Emitting one dummy value and observing on the
                // main thread moves the listener call onto the UI thread. Only onNext is emitted,
                // so onComplete is not reached.
                Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(""))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                                RaltaraLogUtils.i(TAG, "executeTimeOutTask : onSubscribe");
                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull String s) {
                                // Looked up again here rather than captured, so the listener may
                                // be null if it was cleared before the timer fired.
                                if (LoadingDialog.getTimeOutListener(LoadingDialog.this) == null) {
                                    return;
                                }

                                LoadingDialog.getTimeOutListener(LoadingDialog.this).onTimeOut(LoadingDialog.this);
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                                RaltaraLogUtils.i(TAG, "executeTimeOutTask : onError = " + throwable.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        };
        // ON_DESTROY cancels the timer and nulls it, so a new one is created here if the dialog is
        // shown again later.
        if (timeOutTimer == null) {
            timeOutTimer = new Timer();
        }

        // Nothing is scheduled when the timeout is not positive or no listener is set, so
        // setTimeOut and setonTimeOutListener must come before showDialog or resumeLoading.
        // Example: with the default 8000 and a listener, the listener fires once, 8 s after
        // showDialog.
        if (loadTimeOut > 0 && listener != null) {
            timeOutTimer.schedule(timerTask, loadTimeOut);
        }
    }

    /**
     * Milliseconds. A value of 0 or less turns the timeout off.
     */
    public void setTimeOut(int time) {
        this.loadTimeOut = time;
    }

    public void setonTimeOutListener(OnTimeOutListener listener) {
        this.listener = listener;
    }

    /**
     * Both constructors call this after context and content are assigned, which is why text passed
     * to the two-argument constructor appears here.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.xt_plugin_dialog_loading, null);
        setContentView(view);
        tvContent = view.findViewById(R.id.tx_content);
        ivLoading = view.findViewById(R.id.iv_loading_anim);
        animationDrawable = (AnimationDrawable) ivLoading.getBackground();
        animationDrawable.start();
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        timeOutTimer = new Timer();
    }

    /**
     * Arms the timeout after the dialog is displayed.
     */
    public void showDialog(){
        super.show();
        executeTimeOutTask();
    }

    /**
     * True only while the dialog is paused by ON_STOP or pauseLoading and is still on screen.
     */
    public boolean isOnPausing() {
        return isOnPausing && isShowing();
    }

    @Override
    public boolean isPadShowCenter() {
        return false;
    }

    /**
     * Returns early when the dialog is not showing, so the observer stays registered in that case.
     * purge only drops cancelled tasks from the queue, and the Timer is kept for reuse.
     */
    public void loadingDismiss(Lifecycle lifecycle) {
        if (!isShowing()) {
            return;
        }
        lifecycle.removeObserver(this);
        animationDrawable.stop();

        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timeOutTimer != null) {
            timeOutTimer.purge();
        }

        // Cleared so that a later ON_RESUME does not restart the timeout for a dialog that has
        // been dismissed.
        isOnPausing = false;
        super.dismiss();
    }

    @Override
    public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
        // ON_STOP, not ON_PAUSE, triggers the pause, and all other events are ignored.
        switch (event) {
            case ON_RESUME:
                resumeLoading();
                break;
            case ON_STOP:
                pauseLoading();
                break;
            case ON_DESTROY:
                //销毁时，清除定时器
                if (timeOutTimer != null) timeOutTimer.cancel();
                //停止任务
                if (timerTask != null) timerTask.cancel();
                // A cancelled Timer rejects new tasks, so both are nulled to let
                // executeTimeOutTask rebuild them.
                timeOutTimer = null;
                timerTask = null;
                break;
        }
    }

    public void pauseLoading() {
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timeOutTimer != null) {
            timeOutTimer.purge();
        }
        // Makes the next resumeLoading restart the countdown. Only loadingDismiss clears this
        // flag.
        isOnPausing = true;
    }

    /**
     * Schedules a new full-length task, not the time that was left. With 8000 ms and a pause after
     * 5000 ms, the listener fires 8000 ms after the resume.
     */
    public void resumeLoading() {
        if (!isOnPausing) {
            return;
        }
        executeTimeOutTask();
    }

    /**
     * Null or empty text is ignored and the old text is kept. The resource-id overload has no such
     * check.
     */
    public void setContentTxt(String content) {
        if (TextUtils.isEmpty(content))
            return;
        tvContent.setText(content);
    }

    public void setContentTxt(int stringRes) {
        tvContent.setText(stringRes);
    }

    /**
     * Content is stored before init runs so init can show it. Empty text leaves the layout
     * default.
     */
    public LoadingDialog(Context context, String content) {
        super(context);
        this.context = context;
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        init();
    }
}
