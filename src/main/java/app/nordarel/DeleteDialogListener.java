/*
 * Handles the buttons of a delete-confirmation dialog for one system message. The left button only
 * closes the dialog. The right button deletes the message by its id and broadcasts a
 * refresh-system-message action, both through the adapter's context.
 */
package app.nordarel;

import android.content.Intent;

import com.landalia.common.CommonDialog;
import com.landalia.database_shared.olddb.system_msg.SystemMessageDB;
import com.landalia.database_shared.olddb.system_msg.SystemMsg;

public class DeleteDialogListener implements CommonDialog.OnCommonDialogClickListener {

    public final SystemMessageAdapter adapter;
    public final SystemMsg message;
    public final CommonDialog dialog;


    public DeleteDialogListener(SystemMessageAdapter adapter, SystemMsg message, CommonDialog dialog) {
        this.adapter = adapter;
        this.message = message;
        this.dialog = dialog;
    }


    @Override
    public void onLeftBtnClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightBtnClick() {
        // The right-button branch does not dismiss the dialog itself; it deletes the row and then
        // sends the broadcast.
        SystemMessageDB.deleteSystemMessageById(adapter.context, message.id);
        Intent intent = new Intent();
        intent.setAction("com.prinodex.refresh_system_message");
        adapter.context.sendBroadcast(intent);
    }
}
