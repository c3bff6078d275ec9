/*
 * Builds a popup that offers the user two choices, take now or take later, sized to the natural
 * size of its inflated layout. The constructor stores the context and mode, then runs
 * initPopWindow. initPopWindow inflates and measures the content, wires both buttons to an
 * OnTakeListener supplied through setOnTakeListener, and registers a dismiss handler. That handler
 * runs however the popup closes and saves the current time plus one day through SPManager as the
 * next warn time.
 */
package com.peldelia.iotplugin.ui.widget.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.peldelia.iotplugin.R;
import com.peldelia.iotplugin.data.SPManager;

public class NpsHintPopWindow extends PopupWindow {

    private static final String TAG = "NpsHintPopWindow";
    /**
     * Must be an Activity, because initPopWindow casts it to reach the window attributes.
     */
    private final Context mContext;
    /**
     * Only read in initPopWindow to choose a branch; any value other than 2 takes the else branch.
     */
    private int showMode;

    /**
     * Stays null until setOnTakeListener is called; while it is null, both buttons only log and
     * leave the popup open.
     */
    private OnTakeListener mOnTakeListener;

    private AppCompatTextView idNpsLaterTakeTv;
    private AppCompatTextView idNpsTakeTv;
    private int measureWidth,measureHeight;



    public NpsHintPopWindow(Context ctx, int showMode) {
        super(ctx);
        this.showMode = showMode;
        mContext = ctx;
        initPopWindow();
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initPopWindow() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        // Alpha 1.0 keeps the host Activity's window fully opaque, so nothing behind the popup is
        // dimmed.
        lp.alpha = 1.0f;

        ((Activity) mContext).getWindow().setAttributes(lp);

        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = ((Activity) mContext).getWindow().getAttributes();
            lp1.alpha = 1.0f;
            ((Activity) mContext).getWindow().setAttributes(lp1);
        });



        View view = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // show mode 2 measures with a zero width spec before setting the content view
        if (2 == showMode){
            view = inflater.inflate(R.layout.xt_plugin_popup_window_nps_hint, null);
            // A width spec of 0 equals makeMeasureSpec(0, UNSPECIFIED) because UNSPECIFIED mode is
            // 0, so both branches measure with the same specs and differ only in when the view is
            // attached.
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            setContentView(view);
        } else {
            view = inflater.inflate(R.layout.xt_plugin_popup_window_nps_hint, null);
            setContentView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        // With unspecified specs these are the layout's natural size, which becomes the popup's
        // fixed width and height.
        measureWidth = view.getMeasuredWidth();
        measureHeight = view.getMeasuredHeight();

        RaltaraLogUtils.d(TAG,"measureWidth:"+measureWidth+"; measureHeight:"+measureHeight);

        setWidth(measureWidth);
        setHeight(measureHeight);

        idNpsLaterTakeTv = view.findViewById(R.id.id_nps_later_take);
        idNpsTakeTv      = view.findViewById(R.id.id_nps_take_tv);

        idNpsLaterTakeTv.setOnClickListener(v -> {
            if (mOnTakeListener == null){
                RaltaraLogUtils.d(TAG,"OnTakeListener is null");
                return;
            }
            // Here the listener runs before dismiss, while the take button below dismisses first.
            mOnTakeListener.onLaterTake();
            dismiss();
        });

        idNpsTakeTv.setOnClickListener(v -> {

            if (mOnTakeListener == null){
                RaltaraLogUtils.d(TAG,"OnTakeListener is null");
                return;
            }
            dismiss();
            mOnTakeListener.onTake();
        });

        // Overrides the true values set at the start, so the popup ends neither focusable nor
        // closed by outside touches; update() applies the change.
        setFocusable(false);
        setOutsideTouchable(false);
        update();

        // PopupWindow keeps one dismiss listener, so this one takes the place of the
        // alpha-restoring listener set earlier.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                RaltaraLogUtils.d(TAG,"NpsHintPopWindow dismiss");
                // INTERVAL_DAY is 86,400,000 ms, so a dismissal at time t stores t + 86,400,000;
                // this happens after either button and after any other dismiss call.
                long showTime = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
                SPManager.INSTANCE.saveNpsTipWarnTime(showTime);

            }
        });

    }


    /**
     * Replaces any earlier listener; taps made before a listener is set are ignored.
     */
    public void setOnTakeListener(OnTakeListener onTakeListener) {
        this.mOnTakeListener = onTakeListener;
    }

    /**
     * onTake fires after the popup has closed; onLaterTake fires just before it closes.
     */
    public interface OnTakeListener{
        void onTake();
        void onLaterTake();
    }


}
