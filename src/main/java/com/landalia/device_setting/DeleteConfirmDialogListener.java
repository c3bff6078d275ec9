/*
 * Handles the two buttons of the delete confirmation dialog. Left only dismisses it. Right shows a
 * "clearing" loading dialog owned by the fragment, records the row position and operation type 2
 * on the fragment, and sends a clear-defence-group command for that position with the contact's
 * real ID, password and device IP.
 */
package com.landalia.device_setting;

import android.content.Context;

import com.landalia.common.CommonDialog;
import com.landalia.contact.Contact;
import com.landalia.res_shared.R;

import command.DeviceCommandApi;
import app.nordarel.LoadingDialog2;

public class DeleteConfirmDialogListener implements CommonDialog.OnCommonDialogClickListener{

    CommonDialog dialog;
    DeleteItemLongClickListener listener;

    public DeleteConfirmDialogListener(DeleteItemLongClickListener listener, CommonDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onLeftBtnClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightBtnClick() {
        // Created once and stored on the fragment, then reused for later deletions.
        if (listener.frag.dialog_loading == null) {
            Context context = DefenceAreaControlFrag.getFragContext(listener.frag);
            listener.frag.dialog_loading = new LoadingDialog2(context, context.getResources().getString(R.string.clearing)
                    ,"", "", "");
            listener.frag.dialog_loading.setStyle(2);
        }
        listener.frag.dialog_loading.show();
        // Records which group and which operation are in flight before the command is sent; the
        // confirmation dialog itself is not dismissed here.
        listener.frag.current_group = listener.position;
        listener.frag.current_type = 2;//清除
        DeviceCommandApi commandApi = DeviceCommandApi.getInstance();
        String realContactID = DefenceAreaControlFrag.getContact(listener.frag).getRealContactID();
        Contact contact = DefenceAreaControlFrag.getContact(listener.frag);
        commandApi.clearDefenceGroup(
                realContactID
                , contact.contactPassword
                , listener.position, contact.getDeviceIp()
        );
    }
}
