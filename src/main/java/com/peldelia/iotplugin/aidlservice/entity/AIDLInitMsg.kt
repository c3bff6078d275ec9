/*
 * Holds the data needed to set up the AIDL service: a camera list, an access id and a numeric
 * cloud selector. deviceListJson and cloudType are computed on each read from those fields.
 */
package com.peldelia.iotplugin.aidlservice.entity

import com.peldelia.iotplugin.constants.IotConstants

/**
 * 通知构造AIDL service所需要的msg
 */
class AIDLInitMsg : AIDLClientBaseMsg() {
    var cloud = 2 // 默认是release

    var cameras: List<CamerasBean> = ArrayList()
    var accessId: String? = null

    /**
     * Returns null for an empty list; for cameras with ids a and b it yields "[a,b]", with each id
     * written raw and unquoted.
     */
    val deviceListJson: String?
        get() {
            if (cameras.isEmpty()) {
                return null
            }
            val sb = StringBuilder()
            sb.append("[")
            for (i in 0 until cameras.size - 1) {
                sb.append(cameras[i].raltaraHwAndRaltaraDeviceId).append(",")
            }
            sb.append(cameras[cameras.size - 1].raltaraHwAndRaltaraDeviceId).append("]")
            return sb.toString()
        }

    val cloudType: String
        get() {
            // 0 gives "debug" and 1 gives "vendor"; the default 2 and any other value give the
            // first RELEASE_CLOUD entry.
            return when (cloud) {
                0 -> "debug"
                1 -> "vendor"
                else -> IotConstants.RELEASE_CLOUD[0]
            }
        }

    companion object {
        private const val serialVersionUID = -8383964L
    }
}
