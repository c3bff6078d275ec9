/*
 * Keeps, per device id, the latest version string given to addNewVersion and compares it with the
 * device's current version from DeviceInfoUtils.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.kits

import android.text.TextUtils
import java.util.HashMap

object DeviceNewVersionUtils {

    //设备ID -> 最新版本
    private var newVersionMap: HashMap<String, String> = HashMap<String, String>()

    fun haveNewVersion(deviceId: String): Boolean {
        val newestVersion: String? = DeviceInfoUtils.getInstance().getDeviceVersion(deviceId)
        if(newVersionMap.containsKey(deviceId)){
            //获取之前获取的最新版本
            val version = newVersionMap[deviceId]
            //和设备当前版本进行比较
            if(TextUtils.isEmpty(version)) return false
            // Returns true whenever the stored version differs from the current one, including
            // when getDeviceVersion returns null. For example, stored 1.2 against current 1.1
            // gives true, and 1.2 against 1.2 gives false.
            return newestVersion!=version
        }
        return false
    }

    fun addNewVersion(deviceId: String, version: String){
        newVersionMap[deviceId] = version
    }

    fun getNewVersion(deviceId: String): String {
        if(TextUtils.isEmpty(deviceId)) return ""
        val version = newVersionMap[deviceId]
        return version ?: ""
    }
}
