/*
 * Implements the main component API by passing calls on to push-message settings, the playback and
 * PIN code screens, and click analytics. It also serves as the device write interceptor.
 * Construction registers the instance with the IotDeviceWriteUtils singleton, so onBeforeWrite is
 * only consulted once an instance exists. Other components are looked up through GwCompoMediator
 * at call time. When one is not registered, the lookup yields null and the dependent step does
 * nothing or falls back to a default.
 */
package com.landalia.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.pincode.PinCodeSettingActivity
import com.landalia.playback.gdevice.PlayBackListActivity
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import com.landalia.t_saas.kits.dev_model.OnWriteInterceptor
import com.landalia.t_saas.kits.dev_model.WriteType
import com.landalia.user_center.push_msg.PushMsgManager
import com.prinodex.api_main.IMainApi
import analytics.CommonClickTracker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainApiImpl : IMainApi, OnWriteInterceptor {
    init {
        IotDeviceWriteUtils.getInstance().setOnWriteInterceptor(this)
    }

    override fun getOnlineEventPushEnable(callback: (Boolean) -> Unit) {
        PushMsgManager.getOnlineEventPushEnable(callback)
    }

    override fun loadPushMsgSetting() {
        // Each call launches on a new main-thread scope, and the caller returns without waiting
        // for the settings to load.
        MainScope().launch {
            PushMsgManager.loadPushMsgSetting()
        }
    }

    override fun openGDevPlayback(context: Context, deviceId: String, showWebEntrance: Boolean) {
        // Nothing opens if the device-list component is missing or has no device for deviceId.
        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.let {
            it.obtainDevInfoWithDevId(deviceId)?.let { dev ->
                val cloudSaveStatus =
                    GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                        ?.devVasServerStatus(deviceId)
                // Cloud storage counts as open only for ACTIVATED. A missing pay-server component
                // gives null, which compares as false.
                val isOpenCloudSave =
                    IDevPayServerApi.ServerType.ACTIVATED == cloudSaveStatus
                val intent = Intent(context, PlayBackListActivity::class.java)
                intent.putExtra("contact", dev)
                intent.putExtra("isShowCloudPlayback", true)
                intent.putExtra("isOpenStorageService", isOpenCloudSave)
                intent.putExtra("showWebEntrance", showWebEntrance)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the application context.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun openPinCodeSettingActivity(context: Context, devId: String) {
        PinCodeSettingActivity.start(context, devId)
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

    override fun commonClickSA(
        entryDetail: String?,
        deviceId:String?,
        customerName: String?,
        customerId: String?
    ) {
        CommonClickTracker.logCommonClick(entryDetail, deviceId, customerName, customerId)
    }

    /**
     * Called before a device write. Devices in battery-drain mode get BATTERY_DRAIN. Every other
     * case, including a missing model-info component, gets DO_WRITE.
     */
    override fun onBeforeWrite(deviceId: String): WriteType {
        val iDevModelInfoApi = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)
        if(iDevModelInfoApi?.isBatteryDrainMode(deviceId) == true){
            return WriteType.BATTERY_DRAIN
        }
        return WriteType.DO_WRITE
    }

}
