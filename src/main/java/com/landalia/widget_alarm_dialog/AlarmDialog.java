/*
 * Shows a dimmed alarm popup that displays a device name and alarm text collected by a nested
 * builder. onCreate inflates the layout and sizes it to a fixed dimension width. It then wires
 * four tap targets to a ClickEventListener. Each listener reads the listener field when tapped, so
 * a listener set after show still receives callbacks. The close, stop-push and check targets
 * dismiss the dialog before notifying. The sound row notifies and then switches to its muted look.
 */
package com.landalia.widget_alarm_dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_gw_utils.context.GwContextUtils;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

import org.jetbrains.annotations.NotNull;

public class AlarmDialog extends BaseDialog {
    private static final String TAG = "AlarmDialog";
    private final Builder mBuilder;

    private ClickEventListener mClickEventListener;
    private ViewGroup mRootView;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Called by Builder.builder(), which passes null for the marker. The marker is ignored, and
     * the call forwards to the private constructor.
     */
    public AlarmDialog(Builder builder, ConstructorMarker constructorMarker) {
        this(builder);
    }

    /**
     * Keeps the builder so onCreate can read the context, name and content later. The log line
     * uses Builder.toString.
     */
    private AlarmDialog(@NotNull Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        RaltaraLogUtils.i(TAG, "AlarmDialog(),builder=" + builder);
    }

    public void goneAlarmAlertView() {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaltaraLogUtils.i(TAG, "onCreate()");
        getWindow().setWindowAnimations(R_2.style.dialog_normal);

        // Inflated with a null parent, so the root's XML layout attributes are not applied. The
        // explicit params passed to setContentView set the size instead.
        mRootView = (ViewGroup) LayoutInflater.from(mBuilder.mContext)
                .inflate(com.fenrano.gw_dialog_business.R_2.layout.dialog_alarm, null);
        // getDimension returns pixels as a float, and the cast truncates the fraction. The height
        // wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int)
                GwContextUtils.getResources().getDimension(R_2.dimen.dp_320), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mRootView, layoutParams);

        Window window = getWindow();
        // FLAG_DIM_BEHIND is what makes dimAmount take effect. 0.5 darkens the screen behind the
        // dialog halfway.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        ImageView closeView = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.iv_close);
        TextView devNameView = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_dev_name);
        TextView alarmContentView = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_alarm_content);
        View alarmSoundLayout = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_alarm_sound);
        ImageView alarmSoundView = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.iv_alarm_sound);
        TextView alarmSoundTitle = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_alarm_sound);
        View cancelPushLayout = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_alarm_push);
        View checkLayout = mRootView.findViewById(com.fenrano.gw_dialog_business.R_2.id.ll_alarm_check);

        // Dismisses before notifying, so the dialog closes even when no listener is set.
        closeView.setOnClickListener(v -> {
            dismiss();
            if (mClickEventListener != null) mClickEventListener.onClickCancel();
        });
        // Unlike the other targets, this does not dismiss. The icon and label change only when a
        // listener exists, so without one the tap has no visible effect.
        alarmSoundLayout.setOnClickListener(v -> {
            if (mClickEventListener != null) {
                mClickEventListener.onClickMuteDeviceSound();
                applyDeviceMuteSound(alarmSoundView, alarmSoundTitle);
            }
        });
        cancelPushLayout.setOnClickListener(v -> {
            dismiss();
            if (mClickEventListener != null) mClickEventListener.onClickCancelPush();
        });
        checkLayout.setOnClickListener(v -> {
            dismiss();
            if (mClickEventListener != null) mClickEventListener.onClickCheck();
        });
        devNameView.setText(mBuilder.mDevName);
        alarmContentView.setText(mBuilder.mAlarmContent);
        // Tapping outside closes the dialog without calling onClickCancel or any other listener
        // method.
        setCanceledOnTouchOutside(true);
    }

    /**
     * A one-way switch to the sound-off icon and text. Nothing in this class switches it back.
     */
    private void applyDeviceMuteSound(ImageView soundImage, TextView soundTip) {
        soundImage.setImageResource(R_2.drawable.prinodex_icon_alarm_dialog_sound_off);
        soundTip.setText(R_2.string.already_close);
    }

    public void setClickEventListener(ClickEventListener mClickEventListener) {
        this.mClickEventListener = mClickEventListener;
    }

    /**
     * Fields are package-private and read directly by the dialog. Each with-method returns this
     * for chaining. Every call to builder() creates a new dialog that shares this builder.
     */
    public static class Builder {
        Context mContext;

        String mDevName;
        String mAlarmContent;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder withDevName(String mDevName) {
            this.mDevName = mDevName;
            return this;
        }

        public Builder withAlarmContent(String mAlarmContent) {
            this.mAlarmContent = mAlarmContent;
            return this;
        }

        public AlarmDialog builder() {
            return new AlarmDialog(this, null);
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "mContext=" + mContext +
                    ", mDevName='" + mDevName + '\'' +
                    ", mAlarmContent='" + mAlarmContent + '\'' +
                    '}';
        }
    }

    /**
     * The close icon triggers onClickCancel, the push row onClickCancelPush, the check row
     * onClickCheck, and the sound row onClickMuteDeviceSound.
     */
    public interface ClickEventListener {
        void onClickCheck();

        void onClickCancel();

        void onClickCancelPush();

        void onClickMuteDeviceSound();

        void onAlarmAlertViewClicked();
    }
}
