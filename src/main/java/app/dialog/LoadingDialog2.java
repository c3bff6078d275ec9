/*
 * Shows a centred loading dialog with an optional text line and an optional timeout that fires on
 * the main thread. show2() shows the dialog and, for a positive timeout, schedules a TimeOutTask.
 * dismiss() cancels anything pending and clears the timer state, so each show2() builds a fresh
 * handler and task. When the timeout fires, the listener is told first, and the dialog then closes
 * itself if its activity still passes the usability check.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldania.lib_base_architecture.R;
import com.peldania.lib_widget.dialog.base_dialog.BaseDialog;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.activity_utils.ActivityUtils;

import java.lang.ref.WeakReference;

public class LoadingDialog2 extends BaseDialog {

    /**
     * Set only when the dialog is built from an Activity. The reference is weak, so the dialog
     * does not keep the activity from being collected.
     */
    public WeakReference<Activity> contextRef = null;

    public TimeOutListener listener;
    public long timeOutMillis;
    public Handler timeOutHandler;
    public TimeOutTask timeOutTask;
    public TextView loadingText;

    public LoadingDialog2(Context context) {
        this(context, R.style.peldania_lib_architecture_dialog_loading);
    }

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);

        if (context instanceof Activity) {
            contextRef = new WeakReference<>((Activity) context);
            RaltaraLogUtils.i("LoadingDialog", "LoadingDialog Context class name:" + context.getClass().getSimpleName());
        }
        setContentView(R.layout.peldania_lib_architecture_dialog_loading_with_text);
        loadingText = findViewById(R.id.tv_loading);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }

    }

    public void setMessage(CharSequence charSequence) {
        if (loadingText != null) {
            // Null or empty text hides the label with GONE, so a blank message leaves no empty gap
            // in the layout.
            if (charSequence != null && charSequence.length() > 0) {
                setTextVisible(true);
            } else {
                setTextVisible(false);
            }
            loadingText.setText(charSequence);
        }
    }

    public void show2(long timeOutMillis,final TimeOutListener listener) {
        super.show();
        this.timeOutMillis = timeOutMillis;
        this.listener = listener;
        if (timeOutMillis>0){
            if (timeOutHandler==null){
                timeOutHandler = new Handler(Looper.getMainLooper());
            }
            if (timeOutTask==null){
                timeOutTask = new TimeOutTask();
            }
            // Removing the task first means that calling show2() again restarts the countdown
            // instead of stacking a second timeout.
            timeOutHandler.removeCallbacks(timeOutTask);
            timeOutHandler.postDelayed(timeOutTask,this.timeOutMillis);
        }


    }

    @Override
    public void dismiss() {
        RaltaraLogUtils.i("LoadingDialog", "dismiss");
        if (timeOutHandler!=null){
            // Passing null drops every callback and message on this handler, including a pending
            // TimeOutTask.
            timeOutHandler.removeCallbacksAndMessages(null);
        }
        timeOutMillis = 0;
        timeOutTask = null;
        listener = null;
        timeOutHandler = null;
        super.dismiss();
    }

    // 指定字符串是否可见
    public void setTextVisible(boolean visible) {
        if (loadingText != null) {
            loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public class TimeOutTask implements Runnable {
        @Override
        public void run() {
            if (listener != null){
                listener.onTimeOut();
            }
            // With no activity reference the dialog always dismisses. Otherwise it dismisses only
            // when the activity passes the check, and dismiss() also clears the timer fields.
            if (contextRef == null || ActivityUtils.isActivityUsable(contextRef.get())) {
                dismiss();
            }
        }
    }

    public interface TimeOutListener {
        void onTimeOut();
    }


}
