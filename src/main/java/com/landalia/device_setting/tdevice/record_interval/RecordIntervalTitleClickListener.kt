/*
 * Handles the title bar of RecordIntervalFragment. Left click runs the fragment's back handling.
 * Right click sends the checked interval: a custom entry that is not a number is sent as 0, and
 * nothing is sent when no row is checked. On success it clears selectTimeChange before going back,
 * so no confirmation appears, and then runs finishBlock. On failure it shows a toast for 2000 ms.
 */
package com.landalia.device_setting.tdevice.record_interval

import android.view.View
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView

class RecordIntervalTitleClickListener(val fragment: RecordIntervalFragment) :
    GwCommonTitleView.OnCommonTitleClickListener {
    override fun onLeftClick(v: View?) {
        fragment.onBackPressed()
    }


    override fun onRightClick(v: View?) {
        val invervals = fragment.mFgViewModel.invervals.value ?: return
        val second = invervals.firstOrNull { it.isChecked }?.let {
            // 自定义
            if (it.isCustom) {
                it.inputContent.toIntOrNull() ?: 0
            } else {
                it.second
            }
        } ?: return
        fragment.showLoading()
        fragment.mFgViewModel.changeInterval(second) {
            fragment.dismissLoading()
            if (it) {
                fragment.selectTimeChange = false
                onLeftClick(v)
                fragment.finishBlock()
            } else {
                GwToast.show(R.string.operator_error, 2000)
            }
        }
    }
}
