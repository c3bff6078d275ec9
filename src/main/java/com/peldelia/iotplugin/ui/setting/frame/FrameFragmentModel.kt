/*
 * Holds the frame screen's video parameter state. loadVideoParam asks the shared device reader to
 * fill that live data, and observers read the result from it.
 */
package com.peldelia.iotplugin.ui.setting.frame

import androidx.lifecycle.ViewModel
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData

class FrameFragmentModel : ViewModel() {

    var videoParam = StateLiveData<ProWritable.VideoParam>()

    fun loadVideoParam() {
        DeviceReadModel.INSTANCE.loadVideoParam(videoParam)
    }


}
