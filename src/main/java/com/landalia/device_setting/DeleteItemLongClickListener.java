/*
 * On a long press of a fragment row, builds a titleless dialog with cancel and red delete buttons
 * and passes its clicks to DeleteConfirmDialogListener, which reads this object's fragment and
 * position.
 */
package com.landalia.device_setting;

import android.view.View;

import com.landalia.common.CommonDialog;
import com.landalia.res_shared.R;

public class DeleteItemLongClickListener implements View.OnLongClickListener {

    final int position;
    final DefenceAreaControlFrag frag;

    public DeleteItemLongClickListener(DefenceAreaControlFrag frag, int position) {
        this.frag = frag;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        //长按弹出清除对话框
        CommonDialog dialog = new CommonDialog.Builder(DefenceAreaControlFrag.getFragContext(frag))
                .isNoTitle(true)
                .msg(frag.getString(R.string.sure_to_delete))
                .leftBtn(frag.getString(R.string.cancel_txt))
                .rightBtn(frag.getString(R.string.delete))
                .build();
        dialog.setRightBtnColor(frag.getResources().getColor(R.color.color_dialog_point_red));
        dialog.setCommonDialogClickListener(new DeleteConfirmDialogListener(this, dialog));
        dialog.show();
        // Touches outside do not cancel the dialog, so only its buttons act on it.
        dialog.setCanceledOnTouchOutside(false);
        // Returning false leaves the long press unconsumed, so the view may still perform a normal
        // click when the touch is released.
        return false;
    }
}
