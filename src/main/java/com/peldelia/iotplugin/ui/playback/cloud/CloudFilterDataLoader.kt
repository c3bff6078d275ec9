package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData

/**
 * 加载筛选所需的模型数据
 */
internal suspend fun loadFilterModelData() {
    // 调用设备模型读取接口，获取设备能力字段
    DeviceReadModel.INSTANCE.loadAllModelData(StateLiveData())
}
