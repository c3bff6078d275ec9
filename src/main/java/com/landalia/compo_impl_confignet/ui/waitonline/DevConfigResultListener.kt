/*
 * Records the result of a device read and then moves on to naming the device. Failure and success
 * both log an AddDev_ConfigReturnResult statistic, open the rename screen for the entity and
 * finish the waiting activity, so the user proceeds either way. Only success also classifies the
 * device type for the statistic.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.sa.ConfigNetSaMgr
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener

class DevConfigResultListener(
    private val entity: ConfigNetEntity,
    private val activity: WaitDeviceOnlineActivity,
) : OnReadDeviceListener {
    override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
        activity.configNetStatistics("AddDev_ConfigReturnResult", "1", "", "")
        ModifyDeviceNameActivity.startActivity(
            activity, entity
        )
        activity.finish()
    }

    override fun getMessageSuccess() {
        RaltaraLogUtils.i("WaitDeviceOnlineActivity", "bindDeviceEvent getMessageSuccess")
        // A missing dev-list component API makes this check false rather than failing.
        val verifyIsWifi4GDevice =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.verifyIsWifi4GDevice(
                    entity.mDeviceId
                ) ?: false
        // The same fallback applies here: with no pay-server API, traffic support counts as false.
        val devSupportTraffic =
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.devSupportTraffic(
                    entity.mDeviceId
                ) ?: false
        // Wi-Fi 4G takes priority: both checks true gives WIFI_4G_DEV, traffic support alone gives
        // FOUR_G_DEV, and neither gives WIFI_DEV.
        val type = if (verifyIsWifi4GDevice) {
            ConfigNetSaMgr.SADeviceType.WIFI_4G_DEV
        } else {
            if (devSupportTraffic) {
                ConfigNetSaMgr.SADeviceType.FOUR_G_DEV
            } else {
                ConfigNetSaMgr.SADeviceType.WIFI_DEV
            }
        }

        activity.configNetStatistics("AddDev_ConfigReturnResult", "1", "", "", type)
        ModifyDeviceNameActivity.startActivity(
            activity, entity
        )
        activity.finish()
    }
}
