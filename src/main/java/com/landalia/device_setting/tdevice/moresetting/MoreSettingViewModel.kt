/*
 * Requests cloud video-upload changes through AlertOpenUtils and republishes each result as a map
 * on cloudEvent, under keys the fragment reads back. Every result, success or failure, records the
 * time, and canSwitchCloud uses that time to refuse a new switch within three seconds.
 */
package com.landalia.device_setting.tdevice.moresetting

import androidx.lifecycle.MutableLiveData

import com.landalia.compo_dev_setting.listener.NordaRelListener
import com.landalia.compo_impl_dev_setting.utils.AlertOpenUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class MoreSettingViewModel : BaseViewModel() {
    /**
     * Starts at zero, so the first check compares against the epoch and passes.
     */
    private var lastSwitchCloudTime: Duration = 0.milliseconds
    var cloudEvent = MutableLiveData<Map<String, Any>>()

    private fun updateLastSwitchCloudTime() {
        lastSwitchCloudTime = System.currentTimeMillis().milliseconds
    }

    // Allows a cloud switch only after VIDEO_UPLOAD_DELAY_TIME has passed since the last result
    fun canSwitchCloud(): Boolean {
        // Example: with a result at 10000 ms, a check at 12500 ms gives 2.5s and returns false,
        // and a check at 13000 ms returns true.
        val now = System.currentTimeMillis().milliseconds
        val duration = now - lastSwitchCloudTime
        return duration >= VIDEO_UPLOAD_DELAY_TIME
    }

    fun sendCloudEvent(errorCode: Int, isOpen: Boolean) {
        val map = HashMap<String, Any>()
        map[KEY_CLOUD_ERROR_CODE] = errorCode
        map[KEY_CLOUD_IS_OPEN] = isOpen
        // postValue lets the callback run off the main thread; if several results arrive before
        // dispatch, observers see only the latest.
        cloudEvent.postValue(map)
    }

    fun setVideoUpload(deviceId: String, isOpen: Boolean) {
        AlertOpenUtils.openUploadVideo(
            deviceId,
            0,
            isOpen,
            object : NordaRelListener.OnOpenAlertListener {
                // This isOpen shadows the requested value, so the reported state is what gets
                // published.
                override fun onResult(errorCode: Int, index: Int, isOpen: Boolean) {
                    // The timestamp is set only when a result arrives, so the throttle counts from
                    // the response, not the request.
                    updateLastSwitchCloudTime()
                    sendCloudEvent(errorCode, isOpen)
                }
            }
        )
    }


    companion object {
        const val KEY_CLOUD_IS_OPEN = "key_cloud_is_open"
        const val KEY_CLOUD_ERROR_CODE = "key_cloud_error_code"

        const val KEY_INDICATOR_IS_OPEN = "key_indicator_is_open"
        const val KEY_INDICATOR_POSITION_LIST = "key_indicator_position_list"
        const val KEY_INDICATOR_ERROR_CODE = "key_indicator_error_code"
        const val OPEN_CLOUD_SUCCESS = 0
        const val OPEN_INDICATOR_SUCCESS = 0
        private const val TAG = "MoreSettingViewModel"

        private val VIDEO_UPLOAD_DELAY_TIME = 3.seconds
    }
}
