/*
 * Implements IDebugDialogApi. startDebugActivity always opens the Compose debug screen. The
 * helpers for a choice between the old and new screens (dialog text and opening the old activity)
 * are not reached from its overrides. onMount and onUnmount only call the interface defaults.
 */
package com.landalia.impl_debug

import android.content.Context
import com.landalia.api_debug.api.IDebugDialogApi
import com.landalia.dialogx.CommDialogXBuilder

class DebugDialogApiImpl : IDebugDialogApi {

    private fun configureVersionDialog(builder: CommDialogXBuilder) {
        builder.title = "选择开发者页面的版本"
        builder.msg = "Debug模式才看得到"
        builder.leftBtnTxt = "进入旧版"
        builder.rightBtnTxt = "进入新版"
    }

    private fun openDebugActivity(context: Context) {
        DebugActivity.startDebugActivity(context)
    }

    private fun openComposeDebugActivity(context: Context) {
        ComposeDebugActivity.startActivity(context)
    }

    override fun onMount() {
        super<IDebugDialogApi>.onMount()
    }

    override fun onUnmount() {
        super<IDebugDialogApi>.onUnmount()
    }

    override fun startDebugActivity(context: Context) {
        openComposeDebugActivity(context)
    }
}
