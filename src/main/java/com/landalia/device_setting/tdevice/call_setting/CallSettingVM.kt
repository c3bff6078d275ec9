/*
 * Builds the call-settings rows from the device's cached data and writes key-call and gesture-call
 * changes back to the device. initData reads the device, then publishes an optional key-call row
 * followed by the gesture rows through settingItems. The update methods write to the device, and
 * on success they patch the cached writable properties through DeviceInfoUtils. On failure,
 * gesture writes rebuild the rows from the cache, while key-call writes flip that row's state.
 * loadDialogState is set to 2 before each asynchronous step and to 1 in its callback, and both
 * rebuildItems and the key-call callbacks do nothing until initData has published a list.
 */
package com.landalia.device_setting.tdevice.call_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.compo_dev_setting.api.IDevIotReadApi
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.DevFunCode
import com.landalia.t_saas.bean.prowritable.AIModelGesture
import com.landalia.t_saas.bean.prowritable.KeyCallStatus
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class CallSettingVM : ABaseVM() {

    /** 手势拨打状态 */
    enum class GestureCallStatus {
        Close,
        OpenOk,
        CloseOk,
        OpenPalm,
        ClosePalm,
    }

    companion object {
        private const val TAG = "CallSettingVM"
    }


    /**
     * Stays null until the readDevice callback in initData publishes a list.
     */
    private val _settingItems = MutableLiveData<List<CallSettingItem>>()
    val settingItems: LiveData<List<CallSettingItem>> = _settingItems

    /** 根据设备能力构建手势拨打列表 */
    private fun buildGestureCallItems(deviceId: String): List<CallSettingItem> {
        val items = mutableListOf<CallSettingItem>()
        val supportGesture = DeviceInfoUtils.getInstance()
            .querySupportByDevFunCode(deviceId, DevFunCode.FunCode.Gesture)
        val hasOpenAIGesture = DeviceInfoUtils.getInstance().hasOpenAIGesture(deviceId)
        RaltaraLogUtils.i(TAG, "supportGesture: $supportGesture, hasOpenAIGesture: $hasOpenAIGesture")
        if (!supportGesture) return items
        if (hasOpenAIGesture) {
            val hasOpenOk = DeviceInfoUtils.getInstance().hasOpenOkGesture(deviceId)
            val hasOpenPalm = DeviceInfoUtils.getInstance().hasOpenPalmGesture(deviceId)
            // The master switch shows as on when either gesture is on, so turning both off hides
            // the two sub-rows.
            val hasOpenGesture= hasOpenOk||hasOpenPalm
            items.add(CallSettingItem.OpenGestureCallSetting(switchState = hasOpenGesture))
            if (hasOpenGesture){
                items.add(CallSettingItem.OkCallSetting(switchState = hasOpenOk))
                items.add(CallSettingItem.PalmCallSetting(switchState = hasOpenPalm))
            }
        } else {
            items.add(CallSettingItem.CloseGestureCallSetting())
        }
        RaltaraLogUtils.i(TAG, "initGestureCallItems: $items")
        return items
    }

    private fun rebuildItems(deviceId: String){
        val currentItems = _settingItems.value ?: return
        // Keeps the key-call row as it is and regenerates only the gesture rows from the cache.
        // Because a failed write leaves the cache unchanged, this restores the device's real
        // state.
        val keyItems = currentItems.filterIsInstance<CallSettingItem.KeyCallSetting>()
        _settingItems.value = keyItems + buildGestureCallItems(deviceId)
    }

    /** 读取设备 → 构建列表（key call + 手势拨打） → 通知界面 */
    fun initData(deviceId: String) {
        loadDialogState.value = 2
        val compoApi =
            GwCompoMediator.getInstance().getCompoApi(IDevIotReadApi::class.java)
        compoApi?.readDevice(deviceId) {
            val items = mutableListOf<CallSettingItem>()
            val supportKeyCall =
                DeviceInfoUtils.getInstance().supportKeyCall(deviceId)
            if (supportKeyCall) {
                val keyCallMode =
                    DeviceInfoUtils.getInstance().getKeyCallMode(deviceId)
                // Only mode 2 counts as on; any other value shows the switch as off.
                val switchOn = keyCallMode == 2
                items.add(CallSettingItem.KeyCallSetting(switchState = switchOn))
            }
            // The key-call row, when present, always comes first, and rebuildItems keeps that
            // order.
            items.addAll(buildGestureCallItems(deviceId))
            _settingItems.value = items
            loadDialogState.value = 1
        }
    }

    /** 更新手势拨打设置 */
    fun updateGestureCallSetting(deviceId: String, status: GestureCallStatus) {
        loadDialogState.value = 2
        // With no cached gesture, it starts from (1, 1), the same values Close writes, so only the
        // control changed below ends up as 2.
        val aiModelGesture = DeviceInfoUtils.getInstance().getModelGesture(deviceId) ?: AIModelGesture(1, 1)
        when (status) {
            GestureCallStatus.Close -> {
                aiModelGesture.okCtrl = 1
                aiModelGesture.palmCtrl = 1
            }
            GestureCallStatus.OpenOk -> aiModelGesture.okCtrl = 2
            GestureCallStatus.CloseOk -> aiModelGesture.okCtrl = 1
            GestureCallStatus.OpenPalm -> aiModelGesture.palmCtrl = 2
            GestureCallStatus.ClosePalm -> aiModelGesture.palmCtrl = 1
        }

        RaltaraLogUtils.i(TAG, "updateGestureCallSetting: $aiModelGesture")
        // The whole gesture object is serialized, so the control not being changed is written
        // again with its cached value.
        IotDeviceWriteUtils.getInstance().writeGestureCallSetting(
            deviceId,
            GsonKit.entityToJsonStr(aiModelGesture),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    loadDialogState.value = 1
                    // 刷新设缓存
                    val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    // The gesture is stored only when aiModelData is non-null; the cache is
                    // refreshed either way.
                    proWritable.aiModel.aiModelData?.gesture = aiModelGesture
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    // Rebuilding from the updated cache lets a master-switch change show or hide
                    // the Ok and Palm rows.
                    rebuildItems(deviceId)
                }

                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    loadDialogState.value = 1
                    rebuildItems(deviceId)
                }
            }
        )
    }

    /** 更新 key call 开关，写入 */
    fun updateKeyCallSetting(deviceId: String, isOpen: Boolean) {
        loadDialogState.value = 2
        // The same status value is sent to the device as a string and stored in the cache as a
        // number on success.
        val status = if (isOpen) KeyCallStatus.Open else KeyCallStatus.Close
        RaltaraLogUtils.i(TAG, "updateKeyCallSetting: ${status.status}")
        IotDeviceWriteUtils.getInstance().writePressCall(
            deviceId,
            status.status.toString(),
            object : IotDeviceWriteUtils.OnDeviceWriteListener {
                override fun onWriteSuccess() {
                    loadDialogState.value = 1
                    val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
                    proWritable.pressKeyCall.setVal = status.status
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
                    // The analytics event records which option changed and its new state, as 1 for
                    // on and 0 for off.
                    val map: MutableMap<String, Any> = HashMap<String, Any>()
                    map["devoptions"] = "一键呼叫"
                    map["switchstatus"] = if (isOpen) 1 else 0
                    SA.track("PdFunction_SwitchResult", map)
                    // 修改本地状态
                    val currentItems = _settingItems.value ?: return
                    // Only KeyCallSetting rows are replaced, and copy keeps their label and
                    // images.
                    _settingItems.value = currentItems.map { item ->
                        if (item is CallSettingItem.KeyCallSetting) {
                            item.copy(switchState = isOpen)
                        } else item
                    }
                }

                override fun onWriteFailed(errorCode: Int, errorMsg: String) {
                    loadDialogState.value = 1
                    // 恢复开关状态
                    val currentItems = _settingItems.value ?: return
                    _settingItems.value = currentItems.map { item ->
                        if (item is CallSettingItem.KeyCallSetting) {
                            // It stores the opposite of the requested value, so the switch shows
                            // the state it had before the request.
                            item.copy(switchState = !isOpen)
                        } else item
                    }
                }
            }
        )
    }

}
