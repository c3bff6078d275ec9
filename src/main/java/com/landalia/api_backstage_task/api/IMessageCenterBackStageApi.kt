/*
 * Declares message center state for background tasks: a stored app update result, a pending device
 * update and its dialog, the newest alarm events, and a version support check.
 */
package com.landalia.api_backstage_task.api

import android.app.Activity
import com.landalia.api_backstage_task.entity.AlarmEventEntity
import com.landalia.api_backstage_task.entity.UpdateDeviceEntity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.cydara.entity.AppUpdateResult

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.impl.MessageCenterBackStageImpl")
interface IMessageCenterBackStageApi : IBaseCompoApi {
    /**
     * Accepts null; getAppUpdate below likewise returns a nullable result.
     */
    fun setAppUpdateResult(updateResult: AppUpdateResult?)
    fun getAppUpdate(): AppUpdateResult?
    fun getDeviceUpdate(): UpdateDeviceEntity?

    /**
     * 删除升级设备的消息
     */
    fun removeUpdateDevice()
    /**
     * Needs an Activity to show the dialog for the given device.
     */
    fun showUpdateDeviceDialog(deviceId: String, activity: Activity)
    /**
     * The list is nullable, so callers must handle null separately from an empty list.
     */
    fun getNewestEvent(): List<AlarmEventEntity.AlarmEvent>?
    fun supportGUpdateVCloudVersion(currentVersion: String, updateVersion: String): Boolean
}
