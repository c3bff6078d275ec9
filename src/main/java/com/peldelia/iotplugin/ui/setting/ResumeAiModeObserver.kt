/*
 * Observer that, on each AI mode change, runs the base handler, logs aiCtrl and stores the new
 * value in DeviceManager's writable model.
 */
package com.peldelia.iotplugin.ui.setting

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.StateObserver

class ResumeAiModeObserver : StateObserver<ProWritable.AiMode>() {
    override fun onDataChange(data: ProWritable.AiMode) {
        super.onDataChange(data)
        RaltaraLogUtils.i("SettingFragment", "onResume data ${data.param.aiCtrl}")
        // If modelInfo or writable is null, the ?. chain skips the store without error.
        DeviceManager.modelInfo?.writable?.aiMode = data
    }
}
