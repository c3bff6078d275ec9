/*
 * Shows a confirm dialog through LoadingDialog2, routing show and isShowing to that class's dialog
 * methods. Once the confirm AlertDialog appears, it applies a stored gravity to the message text.
 */
package com.landalia.confirm_dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import app.nordarel.LoadingDialog2;

/**
 * 确认提示框：show() 显示标题、内容和按钮；showLoading() 仍显示加载中。
 */
public class ConfirmDialog extends LoadingDialog2 {

    /**
     * -1 means no gravity was set, so the message keeps its default alignment.
     */
    private int gravity = -1;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        showDialog();
    }

    @Override
    public boolean isShowing() {
        return isDialogShowing();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    protected void onConfirmShown(AlertDialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null && gravity != -1) {
            message.setGravity(gravity);
        }
    }
}
