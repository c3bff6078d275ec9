/*
 * Handles the guard plan dialog's buttons: cancel and notify do nothing, and the right button
 * saves its checkbox state under a fixed key.
 */
package com.landalia.impl_dev_list.ui.fragment

import com.landalia.guard_plan_dialog.GuardPlanDialog
import com.landalia.impl_dev_list.kits.DevListKeyValueKit

class DevListFragmentDefenceHintListener : GuardPlanDialog.OnBtnClickListener {
    /**
     * 取消
     */
    override fun onCancelClick() {

    }

    /**
     * 右侧点击事件
     *
     * @param isChecked 是否选中
     */
    override fun onRightClick(isChecked: Boolean) {
        // Nothing is saved when the key-value service is null.
        DevListKeyValueKit.shellKeyValueService
            ?.writeData("guard_Plan_dialog_show_flag", isChecked)
    }

    /**
     * 通知点击事件
     *
     * @param isChecked 是否选中
     */
    override fun onNotifyClick(isChecked: Boolean) {

    }
}
