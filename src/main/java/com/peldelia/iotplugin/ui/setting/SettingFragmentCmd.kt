/*
 * Passes plugin command callbacks on to one SettingFragment. Device ability changes rebuild the
 * page's list, service changes refresh cloud storage, and the refresh methods pass each status
 * value straight to the fragment. A volume change can also be written to the device, the cached
 * model and a BI event. onReceive accepts only control frames and shows a toast for a pass-through
 * restart command.
 */
package com.peldelia.iotplugin.ui.setting

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.IotUserDataTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.SwitchView

class SettingFragmentCmd(var settingFragment: SettingFragment) : PluginCmdAdapter() {

    companion object {
        const val TAG = "SettingFragmentCmd"
    }

    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        settingFragment.apply {
            // The list is rebuilt first so that the adapter refresh shows the new items.
            initList(true)
            refreshAdapter()
        }
    }

    override fun changeDeviceServiceInfo() {
        super.changeDeviceServiceInfo()
        settingFragment.refreshCloudStorageStatus()
    }

    fun refreshLinkedageTrace(enabled: Int) {
        settingFragment.refreshLinkedageTrace(enabled)
    }

    /**
     * 刷新出行记录状态
     */
    fun refreshDvrStatus(enabled: Int) {
        settingFragment.refreshDvrStatus(enabled)
    }

    fun refreshGestureStatus(enabled: Int) {
        settingFragment.refreshGestureStatus(enabled)
    }

    /**
     * 刷新Auto Cruise状态
     */
    fun refreshAutoCruise(enabled: Int) {
        settingFragment.refreshAutoCruise(enabled)
    }

    /**
     * 刷新家事记录状态
     */
    fun refreshHousekeepingStatus(enabled: Int) {
        settingFragment.refreshHousekeepingStatus(enabled)
    }

    fun refreshVoiceStatus(enabled: Int) {
        settingFragment.refreshVoiceStatus(enabled)
    }

    fun refreshFourCardTitle() {
        settingFragment.getFourCardTitle(true)
    }

    fun onAutoWhiteLight(status: SwitchView.SwitchViewStatus) {
        settingFragment.onAutoWhiteLight(status)
    }

    /**
     * With sendDeviceModel false, only the fragment is updated. With true, for example progress
     * 40, the device is told 40, the cached writable volume becomes 40 (the safe-call chain skips
     * this if any level is null), "40" is sent as a BI event, and then the fragment shows it.
     */
    fun changeDeviceVolumeProgress(progress: Int, sendDeviceModel: Boolean = false) {
        RaltaraLogUtils.i(TAG, "volume change $progress sendDeviceModel $sendDeviceModel")
        if (sendDeviceModel) {
            DeviceWriteModel.INSTANCE.setDeviceVolume(progress)
            DeviceManager.modelInfo?.writable?.audioParam?.param?.volume = progress
            SaBiEventManager.sendBIDevVolEvent(progress.toString())
        }
        settingFragment.setDeviceVolume(progress)
    }

    override fun onReceive(data: ByteArray?) {
        super.onReceive(data)
        // Null, empty and any frame under 24 bytes are all rejected by this check before any byte
        // is read.
        if (data == null || data.isEmpty() || data.size < 24) {
            RaltaraLogUtils.e(TAG, "onReceive : data cannot be processed")
            return
        }
        if (data[0] != 0x01.toByte()) {
            // 非控制指令数据
            RaltaraLogUtils.e(TAG, "onReceive : data type error")
            return
        }
        val commandHigh = data[2]
        val commandLow = data[3]
        // Byte 1 picks the frame type; only 0xff (pass-through) is handled, and every other value
        // is only logged.
        when (data[1]) {
            0xff.toByte() -> {
                // 透传数据处理
                val dwCmdData = IotUserDataTools.getUserDataDwCmdData(data)
                if (dwCmdData == null) {
                    RaltaraLogUtils.e(TAG, "onReceive : get dwCmdData fail")
                    return
                }
                // Only a first value of 0 (restart) does something; other values are ignored.
                when (dwCmdData[0]) {
                    0 -> {
                        // 重启命令
                        ToastTools.showToastShort(ResourceIds.string.restarting)
                    }
                }
            }
            else -> {
                RaltaraLogUtils.e(TAG, "onReceive type error")
            }
        }
    }

    /**
     * 应用连接状态变化
     */
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result:$result")
        // The result value is only logged. The fragment is told only when the SDK reports offline,
        // and nothing here handles coming back online.
        if (!DeviceTools.sdkIsOnline) {
            settingFragment.setDeviceOffLine()
        }
    }

    fun refreshEarthQuakeInfo() {
        settingFragment.refreshEarthQuakeInfo()
    }
}
