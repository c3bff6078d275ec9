/*
 * Holds the audio mode list and the results of mode writes for AudioModeFragment. initModeList
 * builds two SettingItem rows and marks the row whose index equals the device's stored audio mode.
 * setAudioMode writes the chosen mode through IotDeviceWriteUtils, and an AudioModeWriteListener
 * reports back through sendAudioModeEvent. Both LiveData are set with postValue, so these methods
 * may be called from any thread.
 */
package com.landalia.device_setting.tdevice.audiomode

import androidx.lifecycle.MutableLiveData
import app.nordarel.SettingItem
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.res_shared.R as SharedR
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils
import event.EventItem
import java.util.ArrayList
import java.util.HashMap

class AudioModeVM : BaseViewModel() {

    var audioList = MutableLiveData<MutableList<EventItem>>()
    var isSettingSuccess = MutableLiveData<Map<String, Any>>()

    companion object {
        private const val TAG = "AudioModePresenter"
        const val ERROR_SUCCESS = 0
        const val KEY_ERROR_CODE = "key_error_code"
        const val KEY_AUDIO_MODE = "key_audio_mode"
    }

    internal fun sendAudioModeEvent(errorCode: Int, mode: Any) {
        // Packs the code and its payload into one map. The payload is the error message on failure
        // and the Int position on success.
        isSettingSuccess.postValue(HashMap<String,Any>().apply {
            put(KEY_ERROR_CODE,errorCode)
            put(KEY_AUDIO_MODE,mode)
        })
    }

    fun initModeList(deviceId: String) {
        val list = ArrayList<EventItem>()
        val item0 = SettingItem(7).apply {
            name = AppEnv.APP.getString(SharedR.string.AA2548)
            explanation = AppEnv.APP.getString(SharedR.string.AA2551)
            // Row 0 is selected when the stored mode is 0 and row 1 when it is 1. Any other stored
            // value leaves neither row selected.
            switchType = DeviceInfoUtils.getInstance().getAudioMode(deviceId) == 0
        }
        list.add(item0)
        val item1 = SettingItem(7).apply {
            name = AppEnv.APP.getString(SharedR.string.AA2550)
            explanation = AppEnv.APP.getString(SharedR.string.AA2552)
            switchType = DeviceInfoUtils.getInstance().getAudioMode(deviceId) == 1
        }
        list.add(item1)
        audioList.postValue(list)
    }

    fun setAudioMode(deviceId: String, position: Int) {
        // Any position other than 0 maps to "1"; for example, position 1 gives "1".
        val mode = if (position == 0) {
            "0"
        } else {
            "1"
        }
        // The listener keeps the position so that it can update the cached info and report the
        // result when the write finishes.
        IotDeviceWriteUtils.getInstance().writeAudioMode(
            deviceId,
            mode,
            AudioModeWriteListener(deviceId, position, this)
        )
    }
}
