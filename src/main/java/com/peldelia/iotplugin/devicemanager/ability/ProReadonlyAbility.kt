/*
 * Sets a true flag in the inherited map for each read-only block (online, sysVer, tfCardInfo,
 * connectInfo, devInfo, lteModule) that is non-null and has a t of zero or more.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.iot.saaslibs.message.bean.ProReadOnly

class ProReadonlyAbility : AbstractDeviceAbility() {
    override fun disposeCurrentTypeAbility() {
        val proReadOnly: ProReadOnly? = modelInfo?.getReadOnly()
        proReadOnly?.run {
            // A negative t or a null block leaves the key unset rather than false, so online.t =
            // -1 writes nothing; lteModule is stored under the SIM info key.
            if (online != null && online.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_ONLINE] = true
            }
            if (sysVer != null && sysVer.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_SYS_VER] = true
            }
            if (tfCardInfo != null && tfCardInfo.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_TF_CARD_INFO] = true
            }
            if (connectInfo != null && connectInfo.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_CONNECT_INFO] = true
            }
            if (devInfo != null && devInfo.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_DEV_INFO] = true
            }
            if (lteModule != null && lteModule.t >= 0) {
                map[DeviceAbilityConstant.PRO_READONLY_SIM_INFO] = true
            }
        }
    }
}
