/*
 * Shows a device-share invitation dialog when a share event arrives. The dialog is attached to
 * whichever activity ActivityLifecycleManager reports as resumed, and is shown through
 * ConfigDeviceApi if that component is registered.
 */
package com.landalia.impl_backstage_task.g_event.auth_manager

import android.app.Activity
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_lifecycle.activity_lifecycle.ActivityLifecycleManager
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.g_saas.event.auth_manager.IDevShareListener
import com.landalia.g_saas.p2p_entity.GDevShareData
import com.landalia.lib_compo_mediator.GwCompoMediator

/**
 * 收到设备分享的事件
 */
object DevShareProcessor : IDevShareListener {

    private const val TAG = "DevShareProcessor"
    override fun onReceiveDevShare(shareData: GDevShareData) {
        RaltaraLogUtils.i(TAG, "onReceiveDevShare:$shareData")
        val resumeActivity: Activity? = ActivityLifecycleManager.getResumeActivity()
        // With no resumed activity, or one that is finishing, the share is logged and dropped; it
        // is not queued for later.
        if (resumeActivity == null || resumeActivity.isFinishing) {
            RaltaraLogUtils.e(TAG, "showShareDialog failure:current activity is finishing")
            return
        }
        //弹出分享框
        GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
            ?.showDevShareInviteInfoDialog(resumeActivity, shareData)
    }
}
