package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 存储云端的Vss信息
 */
class DeviceVssEntity : Serializable {
    /**是否开启VSS存储 0：未开启Vss存储，1：已开启Vss存储*/
    var support: Int = 0
    /**VSS套餐接入方式，0：未接入VSS存储方式，1：外载体方式，2：AMS方式*/
    var accessWay: Int = 0
    /**VSS套餐过期时间*/
    var vssExpireTime: Long = 0
    /**VSS套餐是否自动续保 0：未开启套餐自动续保 1：：已开启套餐自动续保*/
    var vssRenew: Int = 0
    /**VSS套餐到期角标地址*/
    var cornerUrl: String? = null
    /**vss开通服务类型 0：云存，1：云存+云假日，2:vip3，3:vip3+云假日*/
    var vipType: Int = 0
    /**vss开通套餐时长 -1：永久  7：7天  30：30天  180：180天*/
    var type: Int = 0
    /**vss存储时长 参考枚举VssServiceTimeType（1:7天 2:30天 3:180天）*/
    var storageDuration: Int = 0

    /**
     * vipType is not included in this output.
     */
    override fun toString(): String {
        return "DeviceVssEntity(support=$support, accessWay=$accessWay, vssExpireTime=$vssExpireTime," +
                " vssRenew=$vssRenew, cornerUrl=$cornerUrl, type=$type, storageDuration=$storageDuration)"
    }

    /**是否已经开通VIP*/
    fun isVip(): Boolean {
        // Going by the vipType codes above, only 2 (vip3) and 3 (vip3 plus cloud holiday) count as
        // VIP. Codes 0 and 1, plain cloud storage, do not.
        return (vipType == 2 || vipType  == 3)
    }
}
