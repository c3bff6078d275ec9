package com.landalia.iotvideo.netconfig

/**
 * Every field has a default, so an empty instance can be built; equality compares all ten fields.
 */
data class DeviceInfo(
    /**	设备 ID */
    var deviceID : Long = 0,
    /**	设备的产品 ID	 */
    var productID : Long = 0,
    /**	设备序列号 */
    var serialNumber : Long = 0,
    /**	版本号 */
    var version : Long = 0,
    /**	设备mac地址 */
    var macAddr : String = "",
    /** 设备的 TencentID */
    var tencentID : String = "",
    /** 设备是否已有主人 */
    var hadOwner : Boolean = false,
    /** 是否AP热点配网 */
    var isApConfig : Boolean = false,
    /** 是否二维码配网 */
    var isQRCodeConfig : Boolean = false,
    /** 设备的 IP */
    var ip : Int = 0
)
