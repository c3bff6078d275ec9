/*
 * Shows a two-button dialog from a fixed layout. Each button first dismisses the dialog and then
 * reports to an optional listener. The confirm and cancel labels can be changed after
 * construction.
 */
package com.landalia.password_error_dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landalia.res_shared.R_2;
import com.landalia.widget_base_dialog.BaseDialog;

/**
 * 密码错误对话框
 */
public class PasswordErrorDialog extends BaseDialog {
    /**
     * Callbacks for the two buttons; each runs only after the dialog has already been dismissed.
     */
    public interface OnDialogButtonClickListener {
        void onConfirm();

        void onCancel();

    }

    private TextView tv_cancel, tv_confirm;

    public PasswordErrorDialog(Context context) {
        this(context, R_2.style.dialog);
    }

    /**
     * The layout must be set before initUI, because initUI looks up both button views inside it.
     */
    public PasswordErrorDialog(Context context, int theme) {
        super(context, theme);
        setContentView(com.fenrano.gw_dialog_business.R_2.layout.dialog_password_error);
        initUI();
    }

    private void initUI() {
        tv_cancel = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing comes before the callback, so the listener sees a closed dialog; with
                // no listener set, the tap only closes it.
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });

        tv_confirm = findViewById(com.fenrano.gw_dialog_business.R_2.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
    }

    private OnDialogButtonClickListener clickListener;

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener onDialogButtonClickListener) {
        this.clickListener = onDialogButtonClickListener;
    }

    /**
     * Only ever makes the cancel button visible; no method in this class hides it again.
     */
    public void setLeftBtnVisible() {
        tv_cancel.setVisibility(View.VISIBLE);
    }

    public void setTxButton(String txButton) {
        tv_confirm.setText(txButton);
    }

    /**
     * Showing the cancel button before labelling it means a custom left label is always visible.
     */
    public void setLeftButton(String txButton) {
        setLeftBtnVisible();
        tv_cancel.setText(txButton);
    }
}
