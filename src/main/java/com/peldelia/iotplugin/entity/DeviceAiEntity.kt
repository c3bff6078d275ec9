package com.peldelia.iotplugin.entity

import java.io.Serializable

class DeviceAiEntity : Serializable {

    // AI支持状态
    var aiSupport: Int = 0

    // AI信息（0 - 未绑定 1 - 已绑定）
    var aiInfo: Int = 0

    // 该设备的套餐类型（0 - 免费版 1 - 进阶版）
    var vipType: Int = 0

    /**
     * vipType is left out, so it never appears in this output.
     */
    override fun toString(): String {
        return "DeviceAiEntity(aiSupport=$aiSupport, aiInfo=$aiInfo)"
    }


}
