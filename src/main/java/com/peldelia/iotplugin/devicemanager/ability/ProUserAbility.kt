/*
 * Flags which user settings the device reports by reading the built-in block of the user
 * properties and setting a true key for each of alarmPushEnable, almEvtNoDisturb and pushmask that
 * is zero or more.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.iot.saaslibs.message.bean.ProUser

class ProUserAbility : AbstractDeviceAbility() {
    override fun disposeCurrentTypeAbility() {
        val proUser: ProUser? = modelInfo?.getProUser()
        proUser?.run {
            val buildInPro: ProUser.BuildInPro? = buildIn
            buildInPro?.run {
                // A negative t, or a null buildIn or value, skips every key; a field of -1
                // likewise writes nothing, never false.
                if (t >= 0) {
                    value?.let {
                        it.alarmPushEnable.let {
                            if (it >= 0) {
                                map[DeviceAbilityConstant.PRO_USER_ALARM_PUSH_ENABLE] = true
                            }
                        }
                        it.almEvtNoDisturb.let {
                            if (it >= 0) {
                                map[DeviceAbilityConstant.PRO_USER_ALM_EVT_NO_DISTURB] = true
                            }
                        }
                        it.pushmask.let {
                            if (it >= 0) {
                                map[DeviceAbilityConstant.PRO_USER_PUSH_MASK] = true
                            }
                        }
                    }

                }
            }
        }
    }
}
