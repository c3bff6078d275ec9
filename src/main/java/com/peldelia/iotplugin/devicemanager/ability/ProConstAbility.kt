/*
 * Marks which constant sub-blocks the device reports: each non-null versionInfo, productInfo or
 * videoChannel sets its key to true.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.iot.saaslibs.message.bean.ProConst

class ProConstAbility : AbstractDeviceAbility() {
    override fun disposeCurrentTypeAbility() {
        val proConst: ProConst? = modelInfo?.getDeviceConst()
        proConst?.run {
            // A null block writes nothing, never false, and leaves that key as it was.
            if (versionInfo != null) {
                map[DeviceAbilityConstant.PRO_CONST_VERSION_INFO] = true
            }
            if (productInfo != null) {
                map[DeviceAbilityConstant.PRO_CONST_PRODUCT_INFO] = true
            }
            if (videoChannel != null) {
                map[DeviceAbilityConstant.PRO_CONST_VIDEO_CHANNEL] = true
            }
        }
    }
}
