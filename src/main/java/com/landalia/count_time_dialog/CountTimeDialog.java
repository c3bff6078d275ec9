/*
 * Shows a modal, centered dialog with a content text and two buttons. Once opened through
 * showDialog, it replaces the content with a countdown message every second and closes itself when
 * the count reaches zero. A Handler created in showDialog drives the count by posting itself
 * messages whose what value is the number of seconds left. Both dismiss and the dismiss listener
 * clear that queue and null the handler, so no tick runs after the dialog closes. The text setters
 * write straight to the views, which the constructor has already found in initView.
 */
package com.landalia.count_time_dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.widget_base_dialog.BaseDialog;
import com.fenrano.gw_dialog_business.R_2;

public class CountTimeDialog extends BaseDialog {

    private TextView mContent;
    private TextView mButton1;
    private TextView mButton2;
    private String content_str;
    private String btn1_str;
    private String btn2_str;
    private OnButtonOkListener onButtonOkListener;
    private OnButtonCancelListener onButtonCancelListener;
    private Context mContext;
    private Handler handler;
    /**
     * The starting number of seconds, read only when showDialog posts the first message, so
     * setCountTime must be called before showDialog to have any effect.
     */
    private int countTime = 10;

    public CountTimeDialog(Context context, String contentStr, String btn1Str, String btn2Str) {
        super(context);
        this.mContext = context;
        this.content_str = contentStr;
        this.btn1_str = btn1Str;
        this.btn2_str = btn2Str;
        initView();
    }

    private void initView() {
        // 首先加载弹窗布局
        View view = LayoutInflater.from(mContext).inflate(R_2.layout.dialog_count_time, null);
        // 弹窗注册弹窗视图
        setContentView(view);
        // 弹窗不可以按任意键消失
        setCancelable(false);
        // 弹窗不可点击其他区域消失
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(com.landalia.res_shared.R_2.style.dialog_normal);
        window.setGravity(Gravity.CENTER);
        mContent = view.findViewById(R_2.id.content_text);
        mButton1 = view.findViewById(R_2.id.button1_text);
        mButton2 = view.findViewById(R_2.id.button2_text);
        // 设置文字
        mContent.setText(content_str);
        mButton1.setText(btn1_str);
        mButton2.setText(btn2_str);
        // The dialog is dismissed before the listener runs, so the countdown has already stopped
        // when the callback starts.
        mButton1.setOnClickListener(v -> {
            dismiss();
            if (onButtonOkListener != null)
                onButtonOkListener.onClick();
        });
        mButton2.setOnClickListener(v -> {
            dismiss();
            if (onButtonCancelListener != null)
                onButtonCancelListener.onClick();
        });
    }

    @Override
    public void dismiss() {
        // 销毁弹窗消息队列事件
        if (handler != null) {
            // Passing null removes every pending message and callback, so a queued tick cannot
            // fire after the dialog has closed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.dismiss();
    }

    public void setBtn1_str(String btn1_str) {
        this.btn1_str = btn1_str;
        mButton1.setText(btn1_str);
    }

    public void setBtn2_str(String btn2_str) {
        this.btn2_str = btn2_str;
        mButton2.setText(btn2_str);
    }

    public void setContent_str(String content_str) {
        this.content_str = content_str;
        mContent.setText(content_str);
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

    public void setOnButtonOkListener(OnButtonOkListener onButtonOkListener) {
        this.onButtonOkListener = onButtonOkListener;
    }

    public void showDialog() {
        // 创建弹窗消息队列，用于显示弹窗倒数秒数
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // With countTime 3, messages 3, 2 and 1 each show the formatted text and queue the
                // next value one second later, and message 0 dismisses the dialog; a countTime of
                // zero or less dismisses it on the first message.
                if (msg.what > 0) {
                    mContent.setText(GwStringUtils.formatStr(
                            mContext.getResources().getString(com.landalia.res_shared.R_2.string.watch_long_time),
                            "" + msg.what
                    ));
                    handler.sendEmptyMessageDelayed(msg.what - 1, 1000L);
                } else {
                    dismiss();
                }
                super.handleMessage(msg);
            }
        };
        // 默认为10s，可通过setCountTime修改
        // The first tick is sent without delay, so the starting number replaces the content text
        // at once.
        handler.sendEmptyMessage(countTime);
        // The queue is cleared again on any dismissal; the null check makes this do nothing once
        // the overridden dismiss has already nulled the handler.
        setOnDismissListener(dialog -> {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        });
        this.show();
    }

    // 点击确认
    public interface OnButtonOkListener {
        void onClick();
    }

    // 点击取消
    public interface OnButtonCancelListener {
        void onClick();
    }

}
