/*
 * Turns an Int state update into a Boolean callback: each change is logged and reported as enabled
 * exactly when the value is zero.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.StateObserver

class CloudStorageEnableObserver(
    private val isEnable : (Boolean) -> Unit
) : StateObserver<Int>() {
    override fun onDataChange(data: Int) {
        super.onDataChange(data)
        RaltaraLogUtils.i("CloudPlaybackModel", "getCloudStorageEnable: data $data")
        isEnable(data == 0)
    }
}
