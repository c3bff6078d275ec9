/*
 * Shows a titled yes/no dialog that uses the shared dialog style unless another theme is given.
 * The full constructor inflates dialog_no_title, finds the title and both buttons, then wires the
 * buttons. initView must run before initData, because initData sets listeners on the views that
 * initView found. Either button calls the matching OnconfirmOrCancelListener method, if one is
 * set, and then dismisses the dialog.
 */
package com.landalia.impl_monitor.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

public class NoTitleDialog extends BaseDialog {

    private TextView tv_no,tv_yes,titleTv;
    private OnconfirmOrCancelListener mListener;

    public NoTitleDialog(Context context) {
        this(context, R_2.style.dialog);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(com.landalia.impl_monitor.R.layout.dialog_no_title, null);
        setContentView(view);
        titleTv = (TextView) view.findViewById(com.landalia.impl_monitor.R.id.title);
        tv_no = (TextView) view.findViewById(com.landalia.impl_monitor.R.id.tv_no);
        tv_yes = (TextView) view.findViewById(com.landalia.impl_monitor.R.id.tv_yes);
    }

    /**
     * This can be set at any time before a tap, because the click handlers read mListener when
     * clicked, not when they were wired.
     */
    public void setOnConfirmOrCancelListener(OnconfirmOrCancelListener listener) {
        mListener = listener;
    }

    private void initData() {
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onCancelClick();
                }
                // The dialog is dismissed whether or not a listener is set, after the callback
                // returns.
                dismiss();

            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    public interface OnconfirmOrCancelListener {
        void onConfirmClick();
        void onCancelClick();
    }

    /**
     * This writes into the layout's title view, which is found during construction, so it works on
     * any constructed instance.
     */
    public void setTitle(String title){
        titleTv.setText(title);
    }

    public NoTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
        initData();

    }
}
