/*
 * Extends the base loading dialog so that one object can act either as a spinner or as a
 * separately built AlertDialog. The five-argument constructor picks the mode: a non-empty confirm
 * text sends show() to the confirm dialog, and otherwise the title becomes the spinner's message.
 * The text and listener setters only store values, which showDialog and showTimeSelector read when
 * they build a dialog. dismiss() closes both kinds of dialog and cancels the main-thread timeout,
 * and release() drops the listeners after it.
 */
package app.nordarel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landalia.device_setting.entity.DefenceWorkGroup;

/**
 * 设置页共用的对话框：加载中（可带超时）、确认框（标题、内容、左右按钮）以及时间段选择。
 */
public class LoadingDialog2 extends app.dialog.LoadingDialog2 {

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface LoadingDialogTimeOutListener {
        void onTimeOut();
    }

    public interface TimeSelectListener {
        /**
         * result receives the index passed to showTimeSelector and width its width argument. The
         * dialog is dismissed right after this call returns.
         */
        void onTimeSelected(AlertDialog dlg, DefenceWorkGroup workGrp, int result, int width);

        /**
         * value is the picker's new value. txView is the text view above the pickers, which
         * nothing here fills.
         */
        void onTimeItemChanged(TextView txView, int value, int iTimePart, DefenceWorkGroup workGrp);
    }

    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private ConfirmListener confirmListener;
    private View.OnClickListener confirmClickListener;
    private DialogInterface.OnCancelListener cancelListener;
    private LoadingDialogTimeOutListener timeOutListener;
    private TimeSelectListener timeSelectListener;
    /**
     * Holds the last dialog built by showDialog or showTimeSelector. Each build replaces it, and
     * dismiss closes only this one.
     */
    private AlertDialog confirmDialog;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread whichever thread starts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds. A value of 0 or less means showSpinner starts no timer.
     */
    private long timeOut;
    private int style;
    /**
     * A value of 1 drops the negative button in showDialog; any other value keeps it.
     */
    private int buttonMode;
    /**
     * Only the confirm dialog uses this. false stops the back key and outside touches from
     * cancelling it.
     */
    private boolean dismissible = true;
    /**
     * Set only by the five-argument constructor. When true, show() builds the confirm dialog
     * instead of the spinner.
     */
    private boolean confirmMode;
    /**
     * Calls the listener before closing. dismiss runs only while the spinner itself is showing, so
     * a confirm dialog shown on its own stays open.
     */
    private final Runnable timeOutRunnable = () -> {
        if (timeOutListener != null) {
            timeOutListener.onTimeOut();
        }
        if (super.isShowing()) {
            dismiss();
        }
    };

    public LoadingDialog2(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog2(Context context, String title, String content, String confirm, String cancel) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirm;
        this.cancelText = cancel;
        // Example: a confirm text of "OK" gives confirm mode. A null or "" confirm text gives the
        // spinner with the title as its message, and content stays stored for a later showDialog.
        confirmMode = confirm != null && !confirm.isEmpty();
        if (!confirmMode) {
            // Calls the base setMessage directly, so the override does not overwrite content with
            // the title.
            super.setMessage(title);
        }
    }

    // ---------- 加载中 ----------
    @Override
    public void show() {
        if (confirmMode) {
            showDialog();
        } else {
            showSpinner();
        }
    }

    private void showSpinner() {
        super.show();
        // A timeout set before showing starts here. setTimeOut handles one set while the spinner
        // is already showing.
        if (timeOut > 0) {
            startTimeout(timeOut);
        }
    }

    public void showLoading() {
        showSpinner();
    }

    public void showWithTimeout() {
        show();
    }

    public void startTimeout(long millis) {
        timeOut = millis;
        // Removing first keeps at most one timeout pending, so a second call restarts the
        // countdown instead of adding another.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, millis);
    }

    public void setTimeOut(long millis) {
        timeOut = millis;
        // Before show, the value is only stored and showSpinner starts it later. While the spinner
        // shows, the countdown restarts at once.
        if (super.isShowing()) {
            startTimeout(millis);
        }
    }

    public void setTimeout(long millis) {
        setTimeOut(millis);
    }

    public void cancelTimer() {
        handler.removeCallbacks(timeOutRunnable);
    }

    public void setTimeOutListener(LoadingDialogTimeOutListener listener) {
        timeOutListener = listener;
    }

    public void setOnTimeOutListener(LoadingDialogTimeOutListener listener) {
        timeOutListener = listener;
    }

    public void setOnTimeoutListener(LoadingDialogTimeOutListener listener) {
        timeOutListener = listener;
    }

    public boolean isLoadingShowing() {
        return super.isShowing();
    }

    public boolean isDialogShowing() {
        // Also counts the confirm or time dialog, whereas isLoadingShowing counts only the
        // spinner.
        return super.isShowing() || (confirmDialog != null && confirmDialog.isShowing());
    }

    public boolean isShowingDialog() {
        return isDialogShowing();
    }

    public boolean hasDialog() {
        return isDialogShowing();
    }

    public void dismissLoading() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled first, so a pending timeout cannot reach its listener after the
        // close.
        cancelTimer();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (super.isShowing()) {
            super.dismiss();
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void closeDialog() {
        dismiss();
    }

    /**
     * Closes everything before dropping the timeout, confirm and time listeners, so no pending
     * timeout reaches them.
     */
    public void release() {
        dismiss();
        timeOutListener = null;
        confirmListener = null;
        timeSelectListener = null;
    }

    public void destroy() {
        release();
    }

    public void setMode(int mode) {
        style = mode;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setState(int state) {
        this.style = state;
    }

    public void setButtonMode(int mode) {
        buttonMode = mode;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    /**
     * Whether a touch outside the shown confirm dialog closes it.
     */
    public void setOutsideCancelable(boolean cancelable) {
        // Affects only a dialog that is already built, so call it after showDialog or
        // showTimeSelector. The next build does not carry the setting over.
        if (confirmDialog != null) {
            confirmDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    // ---------- 确认框 ----------
    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so the title is only stored for the next built dialog.
        this.title = title;
    }

    @Override
    public void setTitle(int resId) {
        this.title = context.getString(resId);
    }

    public void setTitleText(int resId) {
        setTitle(resId);
    }

    @Override
    public void setMessage(CharSequence message) {
        // Sets the spinner's message and the confirm content together, unlike setContentText,
        // which only stores the content.
        super.setMessage(message);
        this.content = message;
    }

    public void setContentText(int resId) {
        this.content = context.getString(resId);
    }

    public void setConfirmText(CharSequence text) {
        confirmText = text;
    }

    public void setPositiveText(CharSequence text) {
        confirmText = text;
    }

    public void setTxButton(CharSequence text) {
        confirmText = text;
    }

    public void setRightButtonText(int resId) {
        confirmText = context.getString(resId);
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
    }

    public void setNegativeText(CharSequence text) {
        cancelText = text;
    }

    public void setLeftButtonText(int resId) {
        cancelText = context.getString(resId);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setPositiveListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Called with a null view, after the confirm listener, when the positive button is pressed.
     */
    public void setOnComfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Also registers on the base dialog, so cancelling the spinner reaches the listener as
        // well.
        super.setOnCancelListener(listener);
        cancelListener = listener;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(dismissible)
                .setPositiveButton(confirmText != null ? confirmText : context.getString(android.R.string.ok), (d, w) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                    if (confirmClickListener != null) {
                        confirmClickListener.onClick(null);
                    }
                });
        if (buttonMode != 1) {
            // The negative button calls cancelListener, and so does a back press or outside touch
            // through the cancel listener below, so the caller gets one callback for each way of
            // declining.
            builder.setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), (d, w) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel(d);
                }
            });
        }
        builder.setOnCancelListener(d -> {
            if (cancelListener != null) {
                cancelListener.onCancel(d);
            }
        });
        confirmDialog = builder.show();
        onConfirmShown(confirmDialog);
    }

    /**
     * Empty hook for subclasses, called right after the confirm dialog appears.
     */
    protected void onConfirmShown(AlertDialog dialog) {
    }

    public void showConfirm() {
        showDialog();
    }

    // ---------- 时间段选择 ----------
    public void setTimeSelectListener(TimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void showTimeSelector(int index, DefenceWorkGroup workGrp, int width) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView text = new TextView(context);
        // This order fixes each picker's part index: 0 is start hour, 1 start minute, 2 end hour
        // and 3 end minute.
        int[] values = {workGrp.getStartHour(), workGrp.getStartMinute(), workGrp.getEndHour(), workGrp.getEndMinute()};
        for (int i = 0; i < values.length; i++) {
            final int part = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            // Even indexes are hours (0 to 23) and odd ones are minutes (0 to 59).
            picker.setMaxValue(i % 2 == 0 ? 23 : 59);
            picker.setValue(values[i]);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeItemChanged(text, newVal, part, workGrp);
                }
            });
            layout.addView(picker);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(text);
        root.addView(layout);
        // The buttons get null listeners here so the positive click can be replaced once the
        // dialog is shown.
        confirmDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setPositiveButton(confirmText != null ? confirmText : context.getString(android.R.string.ok), null)
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null)
                .create();
        // The button exists only after show, so its listener is set in the show listener. This
        // replaces the button's own closing, which is why dismiss is called by hand after
        // onTimeSelected.
        confirmDialog.setOnShowListener(d -> confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (timeSelectListener != null) {
                timeSelectListener.onTimeSelected(confirmDialog, workGrp, index, width);
            }
            confirmDialog.dismiss();
        }));
        confirmDialog.show();
    }
}
