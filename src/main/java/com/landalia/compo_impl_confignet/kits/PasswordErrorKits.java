/*
 * Shows and tracks the dialogs used when a device password is wrong, and routes their button taps
 * to one shared ClickListener. The contact's add type picks the dialog. One lazily created
 * instance keeps the dialogs, the last Context and the listener, so this state carries over from
 * one call to the next. showResetDialog reads the Context stored by an earlier show call, so it
 * must follow one. dismissAllDialog closes whatever is open and drops every dialog reference.
 */
package com.landalia.compo_impl_confignet.kits;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.landalia.confirm_dialog.ConfirmDialog;
import com.landalia.contact.Contact;
import com.landalia.input_password_dialog.InputPasswordDialog;
import com.landalia.password_error_dialog.PasswordErrorDialog;
import com.landalia.res_shared.R_2;

public class PasswordErrorKits{
    private static PasswordErrorKits utils;
    ConfirmDialog resetDialog;
    ConfirmDialog unUseDialog;
    PasswordErrorDialog passwordErrorDialog;
    private InputPasswordDialog inputPwdDialog;
    private Context context;
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static PasswordErrorKits getInstance(){
        if(utils==null){
            utils = new PasswordErrorKits();
        }
        return utils;
    }


    /**
     * Nulling every reference makes the next show call build a fresh dialog with the Context it is
     * given.
     */
    public void dismissAllDialog(){
        if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.dismiss();
        }
        if (unUseDialog != null && unUseDialog.isShowing()) {
            unUseDialog.dismiss();
        }
        if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
            inputPwdDialog.dismiss();
        }
        if (passwordErrorDialog != null && passwordErrorDialog.isShowing()) {
            passwordErrorDialog.dismiss();
        }
        resetDialog = null;
        unUseDialog = null;
        inputPwdDialog = null;
        passwordErrorDialog = null;
    }

    /**
     * True only while the dialog is visible. Its confirm button dismisses it without clearing the
     * reference, so after a tap this returns false.
     */
    public boolean isShowResetDialog(){

        return resetDialog!=null && resetDialog.isShowing();
    }


    public ClickListener listener;

    public void setClickListener(ClickListener l) {
        listener = l;
    }

    
    /**
     * Does nothing while an input dialog is already showing. Otherwise it stores context and
     * builds a new dialog for contact.contactId, so contact must be non-null.
     */
    public void showInputPassword(Context context, Contact contact) {
        if (inputPwdDialog != null && inputPwdDialog.isShowing()) {
            return;
        }
        this.context = context;
        inputPwdDialog = new InputPasswordDialog(context);
        inputPwdDialog.setInputPasswordClickListener(inputPwdClickListener);
        inputPwdDialog.setContactId(contact.contactId);
        inputPwdDialog.show();
    }

    
    /**
     * Cancel closes and forgets the dialog before notifying the listener. OK leaves the dialog
     * open and hands it to the listener, which decides when to dismiss it.
     */
    InputPasswordDialog.InputPasswordClickListener inputPwdClickListener = new InputPasswordDialog.InputPasswordClickListener() {
        @Override
        public void onCancelClick() {
            if (inputPwdDialog != null) {
                inputPwdDialog.dismiss();
                inputPwdDialog = null;
            }
            if (listener != null) {
                listener.cancleClick();
            }
        }

        @Override
        public void onOkClick(String deviceId, String password) { // 重新输入密码
            if (listener != null) {
                listener.inputPwdClick(inputPwdDialog, deviceId, password);
            }
        }
    };

    
    /**
     * A null contact shows the generic error dialog and leaves listener and context unchanged.
     * Otherwise l replaces the listener and the add type picks the dialog: 1 shows the reset
     * notice, 2 the invalid-share notice, and any other value the password input.
     */
    public void showPwdErrorDialog(Context context, Contact contact, ClickListener l) {
        if (contact == null) {
            // The generic dialog is reused while it is showing; otherwise it is rebuilt with the
            // Context passed in.
            if (passwordErrorDialog == null || !passwordErrorDialog.isShowing()) {
                passwordErrorDialog = new PasswordErrorDialog(context);
            }
            if (!passwordErrorDialog.isShowing()) {
                passwordErrorDialog.show();
            }
            return;
        }
        listener = l;
        this.context = context;
        if (contact.getAddType() == 1) {
            showResetDialog();
        } else if (contact.getAddType() == 2) {
            showUnUseDialog(context);
        } else {
            showInputPassword(context, contact);
        }
    }

    
    /**
     * Returns early if this dialog is already visible. The title joins the two resource strings
     * with an exclamation mark and a newline. The confirm button closes the dialog and reports
     * knowClick.
     */
    public void showResetDialog() {
        if (resetDialog != null && resetDialog.isShowing()) {
            return;
        }
        resetDialog = new ConfirmDialog(context);
        resetDialog.setTitle(context.getResources().getString(R_2.string.insufficient_permissions) + "!\n"
                + context.getResources().getString(R_2.string.master_reset_device));
        resetDialog.setGravity(Gravity.CENTER);
        resetDialog.setTxButton(context.getResources().getString(R_2.string.i_get_it));
        resetDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resetDialog != null) {
                    resetDialog.dismiss();
                }
                if (listener != null) {
                    listener.knowClick();
                }
            }
        });
        resetDialog.show();
    }

    
    /**
     * Returns without showing anything when context is null or the dialog is already visible. The
     * confirm button closes it and reports knowClick.
     */
    public void showUnUseDialog(Context context) {
        if (context == null || (unUseDialog != null && unUseDialog.isShowing())) {
            return;
        }
        unUseDialog = new ConfirmDialog(context);
        unUseDialog.setTitle(context.getResources().getString(R_2.string.share_device_invalid));
        unUseDialog.setGravity(Gravity.CENTER);
        unUseDialog.setTxButton(context.getResources().getString(R_2.string.i_get_it));
        unUseDialog.setOnComfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unUseDialog != null) {
                    unUseDialog.dismiss();
                }
                if (listener != null) {
                    listener.knowClick();
                }
            }
        });
        unUseDialog.show();
    }

    
    /**
     * inputPwdClick carries the still-open input dialog. knowClick follows either notice's confirm
     * button, and cancleClick follows cancelling the input dialog.
     */
    public interface ClickListener {
        void inputPwdClick(InputPasswordDialog dialog, String deviceId, String devicePwd);

        void knowClick();

        void cancleClick();
    }

    
    /**
     * Stores context on every path but keeps the current listener. Unlike the three-argument
     * overload, an add type other than 1 or 2 shows the generic error dialog instead of the
     * password input. That branch also reuses an existing dialog even when it is hidden, rather
     * than rebuilding it with the new context.
     */
    public void showPwdErrorDialog(Context context, Contact contact) {
        this.context = context;
        if (contact == null) {
            if (passwordErrorDialog == null || !passwordErrorDialog.isShowing()) {
                passwordErrorDialog = new PasswordErrorDialog(context);
            }
            if (!passwordErrorDialog.isShowing()) {
                passwordErrorDialog.show();
            }
            return;
        }
        if (contact.getAddType() == 1) {
            showResetDialog();
        } else if (contact.getAddType() == 2) {
            showUnUseDialog(context);
        } else {
            if (passwordErrorDialog == null) {
                passwordErrorDialog = new PasswordErrorDialog(context);
            }
            if (!passwordErrorDialog.isShowing()) {
                passwordErrorDialog.show();
            }
        }
    }
}
