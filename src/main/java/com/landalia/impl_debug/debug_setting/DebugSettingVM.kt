/*
 * Holds the debug screen's switch states. Each LiveData starts false and is filled from persistent
 * storage by initData. Each click handler inverts the state it is given, stores it, posts it for
 * the fragment, and posts a toast request. The log level is only written here; the fragment reads
 * it back itself.
 */
package com.landalia.impl_debug.debug_setting

import androidx.lifecycle.MutableLiveData

import com.landalia.base_statistics.sa.utils.SaSpUtils
import com.landalia.impl_debug.key_value.DebugKeyValueKit
import com.landalia.impl_debug.mmkv.DebugSPUtils
import com.landalia.lib_base_architecture.ToastIntentData
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.res_shared.R as R_2

class DebugSettingVM : ABaseVM() {
    val shakeToGetLogLd = MutableLiveData(false)
    val saLogEnableLd = MutableLiveData(false)
    fun initData() {
        shakeToGetLogLd.postValue(DebugManager.isEnableShakeInSp())
        saLogEnableLd.postValue(SaSpUtils.isEnableSaLog())
        enableQLStateValue.postValue(DebugKeyValueKit.isEnableQPlayer())
        enableHwDecodeValue.postValue(DebugKeyValueKit.isEnableHwDecoder())
    }


    fun onShackToGetLogClicked(currentState: Boolean) {
        // postValue delivers later on the main thread, so the stored setting on the next line is
        // already updated when observers see the new state.
        shakeToGetLogLd.postValue(!currentState)
        DebugManager.enableShake(!currentState)
        toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
    }

    fun onEnableSaLog(currentState: Boolean) {
        saLogEnableLd.postValue(!currentState)
        SaSpUtils.enableSaLog(!currentState)
        toastIntentData.postValue(ToastIntentData(R_2.string.set_scuess_debug))
    }

    fun onLogLevelChange(level: Int) {
        // Stored as a string, e.g. level 2 becomes "2", which the fragment matches against "0",
        // "1", "2" and "4".
        DebugSPUtils.instance.setLogLevel(level.toString())
    }

    val enableQLStateValue = MutableLiveData(false)
    val enableHwDecodeValue = MutableLiveData(false)

    // Switch mode state: 1 = on, 2 = off
    fun getHwDecodeState(): Int {
        return if (DebugKeyValueKit.isEnableHwDecoder()) {
            1
        } else {
            2
        }
    }

    fun onClickHwDecode(open: Boolean) {
        // The parameter is the current state, so the stored value is its inverse; e.g. open true
        // disables hardware decoding and posts false.
        DebugKeyValueKit.enableHwDecoder(!open)
        enableHwDecodeValue.postValue(!open)
        toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
    }

    fun getQPlayerState(): Int {
        return if (DebugKeyValueKit.isEnableQPlayer()) {
            1
        } else {
            2
        }
    }

    fun onClickQPlayer(open: Boolean) {
        DebugKeyValueKit.enableQPlayer(!open)
        enableQLStateValue.postValue(!open)
        toastIntentData.postValue(ToastIntentData(R_2.string.set_wifi_success))
    }
}
