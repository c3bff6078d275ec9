/*
 * Declares three getters, each returning a String, for a code, gateway authentication and local
 * device information.
 */
package com.peldelia.iotplugin.aidlservice.local

interface DeviceInfoSupport {
    fun getHmsCode(): String
    fun getGwAuthInfo(): String
    fun getLocalDeviceInfo(): String
}
