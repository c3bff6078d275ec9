/*
 * Shows a dialog with a title, body text and one confirm button, built on BaseDialog. Both
 * constructors set the layout and then run init, which finds the three text views and wires the
 * confirm button, so the setters work as soon as construction returns. The listener is read at
 * click time, so it may be set or replaced after the dialog is built.
 */
package com.landalia.compo_impl_confignet.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class WithImageDialog extends BaseDialog {
    private TextView confirmTv;
    private TextView contentTv;
    public OnConfirmClickListener mListener;
    private TextView titleTv;

    public interface OnConfirmClickListener {
        void onClick();
    }

    /**
     * Depends on setContentView having run first, so that the three ids can be found in the
     * dialog's layout.
     */
    private void init() {
        this.titleTv = (TextView) findViewById(com.landalia.compo_impl_config_net.R_2.id.title_tv);
        this.contentTv = (TextView) findViewById(com.landalia.compo_impl_config_net.R_2.id.content_tv);
        TextView textView = (TextView) findViewById(com.landalia.compo_impl_config_net.R_2.id.confirm_tv);
        this.confirmTv = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing more in this handler.
                OnConfirmClickListener onConfirmClickListener = WithImageDialog.this.mListener;
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick();
                }
            }
        });
    }

    public void setConfirmTv(String text) {
        this.confirmTv.setText(text);
    }

    public void setContentTv(String text) {
        this.contentTv.setText(text);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mListener = onConfirmClickListener;
    }

    public void setTitleTv(String text) {
        this.titleTv.setText(text);
    }

    /**
     * Uses the big-radius dialog style from the shared resources.
     */
    public WithImageDialog(Context context) {
        this(context, R_2.style.dialog_big_radius);
    }

    public WithImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(com.landalia.compo_impl_config_net.R_2.layout.dialog_with_image);
        init();
    }
}
