package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * status and support hold the raw codes listed in the comments. fgRenew is 1 when renewable and 0
 * otherwise, so the default reads as not renewable.
 */
class DeviceFourCardEntity:Serializable{

    // 四卡状态（0 - 该订单无四卡业务 1 - 激活中 2 - 待激活 3 - 卡套餐已过期, 4 - 卡正常使用, 5 - 离网NG 6 - 离网OK 7 - 切换至非当前套餐 8 - 高流量告警 9 - 卡丢失 10 - 待领取 11 - 已申请补领卡 12 - 显示激活入口开关）
    var status: Int = 0

    // 当前设备对四卡业务支持状态（0 - 不支持（不显示入口） 1 - 支持）
    var support: Int = 0

    // 该设备ID订单号申购套餐页URL
    var purchaseUrl: String? = null

    // 四卡厂商标识（100 - 本征）
    var factoryId: Int = 0

    // 该设备4G卡有效时间戳
    var fgExpireTime: Long = 0

    // 该设备4G卡是否可续费，1-可续费，0-不可续费
    var fgRenew: Int = 0

    // 套餐标角标URL
    var cornerUrl: String? = null

    var surplusFlow: Long = 0

    override fun toString(): String {
        return "DeviceFourCardEntity(status=$status, support=$support, purchaseUrl=$purchaseUrl, factoryId=$factoryId, fgExpireTime=$fgExpireTime, fgRenew=$fgRenew, cornerUrl=$cornerUrl, surplusFlow=$surplusFlow)"
    }


}
