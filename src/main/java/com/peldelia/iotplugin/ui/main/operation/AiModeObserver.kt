/*
 * Observes AI mode updates, logs the incoming aiCtrl value and stores the update as the aiMode of
 * the cached model info's writable section.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.StateObserver

/**
 * @Desc：ai业务更新
 */
class AiModeObserver : StateObserver<ProWritable.AiMode>() {
    override fun onDataChange(data: ProWritable.AiMode) {
        super.onDataChange(data)
        RaltaraLogUtils.i("SettingFragment", "onResume data "+data.param.aiCtrl)
        // If getModelInfo() returns null or writable is null, the update is dropped without error.
        DeviceManager.getModelInfo()?.writable?.aiMode=data
    }
}
