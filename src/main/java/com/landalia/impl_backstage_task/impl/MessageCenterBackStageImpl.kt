/*
 * Gives the message center a single API over AlarmEventManager, AutoAppCheckUpdateTask and
 * DevFirmwareUpdateManager. Most methods return or replace the state those objects hold, which may
 * be null. showUpdateDeviceDialog looks the device up through IDevListApi and fills in its missing
 * target version before it asks the firmware manager to show the dialog.
 */
package com.landalia.impl_backstage_task.impl

import android.app.Activity
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.api.IMessageCenterBackStageApi
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_backstage_task.entity.UpdateDeviceEntity
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.impl_backstage_task.alarm_event.AlarmEventManager
import com.landalia.impl_backstage_task.app_update.AutoAppCheckUpdateTask
import com.landalia.impl_backstage_task.dev_update.DevFirmwareUpdateManager
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.cydara.entity.AppUpdateResult

class MessageCenterBackStageImpl : IMessageCenterBackStageApi {

    private val TAG = "MessageCenterBackStageImpl"
    override fun supportGUpdateVCloudVersion(
        currentVersion: String,
        updateVersion: String
    ): Boolean {
        return DevFirmwareUpdateManager.getInstance()
            .isGUpdateVCloudVersion(currentVersion, updateVersion)
    }

    override fun getNewestEvent(): List<AlarmEventEntity.AlarmEvent>? {
        return AlarmEventManager.newestEvent
    }

    override fun getAppUpdate(): AppUpdateResult? {
        return AutoAppCheckUpdateTask.appUpdateResult
    }

    override fun getDeviceUpdate(): UpdateDeviceEntity? {
        return DevFirmwareUpdateManager.getInstance().updateDevice
    }

    override fun setAppUpdateResult(updateResult: AppUpdateResult?) {
        AutoAppCheckUpdateTask.appUpdateResult = updateResult
    }

    override fun removeUpdateDevice() {
        DevFirmwareUpdateManager.getInstance().removeUpdateDevice()
    }

    override fun showUpdateDeviceDialog(deviceId: String, activity: Activity) {
        val mDevListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val deviceInfo = mDevListApi?.obtainDevInfoWithDevId(deviceId)
        val updateDevice = DevFirmwareUpdateManager.getInstance().updateDevice
        // isEmpty is true for null or "", so a device whose up_version is "" takes the pending
        // update's version, e.g. "2.1.0", or keeps "" when no update is pending. When the device
        // is not found, the safe calls skip the assignment.
        if (TextUtils.isEmpty(deviceInfo?.up_version)) {
            val updateVersion = updateDevice?.updateVersion ?: ""
            deviceInfo?.up_version = updateVersion

        }
        // The dialog is shown only for a device found in the device list; otherwise only an error
        // is logged.
        deviceInfo?.let {
            DevFirmwareUpdateManager.getInstance().showUpdateDialog(it, activity)
        } ?: RaltaraLogUtils.e(TAG, "local device is null")
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

}
