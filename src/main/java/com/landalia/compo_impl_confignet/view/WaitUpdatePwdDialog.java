/*
 * Blocking wait dialog for a password update. It cannot be closed with back or an outside touch,
 * so the stop text is its only built-in exit. Tapping stop dismisses the dialog first and then
 * calls the optional stop listener. The message is set through either setContentMsg overload or
 * setNickNameMsg; only setNickNameMsg also stores the string.
 */
package com.landalia.compo_impl_confignet.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class WaitUpdatePwdDialog extends BaseDialog implements View.OnClickListener {

    Context mContext;
    TextView contentMsgTV;
    String nickNameMsg;
    TextView stopUpdateTV;

    /**
     * Found from the layout but not otherwise driven in this class.
     */
    LottieAnimationView loadAnimationView;

    View.OnClickListener onStopClickListener;

    public WaitUpdatePwdDialog(Context context) {
        this(context, R_2.style.transparent_dialog);
    }

    public WaitUpdatePwdDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        setContentView(com.landalia.compo_impl_config_net.R_2.layout.dialog_wait_update_pwd);
        initUI();
    }

    public void initUI() {
        contentMsgTV = findViewById(com.landalia.compo_impl_config_net.R_2.id.tv_content_msg);
        stopUpdateTV = findViewById(com.landalia.compo_impl_config_net.R_2.id.tv_stop_update);
        loadAnimationView = findViewById(com.landalia.compo_impl_config_net.R_2.id.animation_view);
        stopUpdateTV.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this leaves the stop text as the only way to close the
        // dialog from the UI.
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.landalia.compo_impl_config_net.R_2.id.tv_stop_update) {
            // Dismissal runs before the listener, so the listener sees the dialog already closed.
            dismiss();
            if (onStopClickListener != null) {
                onStopClickListener.onClick(v);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setContentMsg(SpannableStringBuilder spannableStringBuilder) {
        contentMsgTV.setText(spannableStringBuilder);
    }

    public void setNickNameMsg(String nickNameMsg) {
        // Stored and shown as the message, replacing any text set earlier.
        this.nickNameMsg = nickNameMsg;
        contentMsgTV.setText(nickNameMsg);
    }


    public WaitUpdatePwdDialog setOnStopClickListener(View.OnClickListener listener) {
        onStopClickListener = listener;
        return this;
    }

}
