/*
 * Routes plugin command callbacks to HousekeepingFragment. It reloads data when device abilities
 * change and refreshes the region text when the region model path changes. It enables the list
 * from the SDK online state when the link changes. It also forwards time, push control, auto trace
 * and guard parameter updates. Each override calls super first.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools

class HousekeepingCmd(var fragment: HousekeepingFragment): PluginCmdAdapter() {
    companion object {
        private val TAG = "HousekeepingCmd"
    }

    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        RaltaraLogUtils.i(TAG, "deviceAbilityChange")
        // initData must run before refreshAdapter so that the adapter redraws from the rebuilt
        // data.
        fragment.initData()
        fragment.refreshAdapter()
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // Only the region data path triggers a refresh. Any other path gets only the super
        // handling.
        when (path) {
            "ProWritable.guardParm.setVal.regionData" -> {
                fragment.updateRegionStr()
            }
        }
    }

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        // The result argument is not used. Enablement comes only from
        // DeviceTools.getSdkIsOnline().
        fragment.refreshListEnabled(DeviceTools.getSdkIsOnline())
    }

    fun onHousekeepingTimeChange(watchHomeTime: ProWritable.GuardParam.Param.WatchHomeTime) {
        fragment.setHouseKeepingTime(watchHomeTime)
    }

    fun onMessagePushControlChange(value: Int) {
        fragment.refreshMessagePushControl(value)
    }

    fun onResetAutoTrace() {
        fragment.onResetAutoTrace()
    }

    fun refreshHouseKeepingDeviceModel(data: ProWritable.GuardParam?) {
        // A null guard parameter is dropped, and the fragment is not called.
        data?.let { fragment.refreshHouseKeepingDeviceModel(data) }
    }

    fun refreshTrackDeviceModel(data: ProWritable.GuardParam?) {
        // Same null rule as above: only non-null data reaches the fragment.
        data?.let { fragment.refreshTrackDeviceModel(data) }
    }

}
