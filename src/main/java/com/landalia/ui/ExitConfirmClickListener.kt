/*
 * Handles the exit-confirm dialog's two buttons. Cancel does nothing. Confirm tells the main view
 * model to exit and then opens KillProgressActivity.
 */
package com.landalia.ui

import android.content.Intent
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.common.CommonDialog
import com.landalia.ui.activity.KillProgressActivity

class ExitConfirmClickListener(private val activity: MainActivity) :
    CommonDialog.OnCommonDialogClickListener {

    override fun onLeftBtnClick() {
        // 点击取消
    }

    override fun onRightBtnClick() {
        // 点击退出
        activity.mViewModel.onExitApp()

        RaltaraLogUtils.d("MainActivity", "receive language change broadcast")
        // The view model hears of the exit before the new screen starts.
        val intent = Intent(activity, KillProgressActivity::class.java)
        activity.startActivity(intent)
    }
}
