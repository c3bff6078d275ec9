/*
 * Picks a follow-up network setup mode for a device and opens the screen for it. getSecAddMode
 * maps the entity's current configType to a mode string and removes it from the entity's own
 * allSupportMode list. From what remains, it picks "16", then the server's suggestion, then a
 * fixed priority list. goToSecondConfigType takes that string, writes the matching configType back
 * onto the entity, starts the next activity and finishes the current one.
 */
package com.landalia.compo_impl_confignet.utils

import android.app.Activity

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.apconfig.ApConfigActivity
import com.landalia.compo_impl_confignet.ui.autoconnect.AutoConnectDevWifiActivity
import com.landalia.compo_impl_confignet.ui.configwifi.ConfigWifiActivity
import com.landalia.compo_impl_confignet.ui.connectble.ConnectBleActivity
import com.landalia.compo_impl_confignet.ui.qrcodeconfig.QRCodeConfigActivity
import com.landalia.compo_impl_confignet.ui.wirednet.ConfirmConnectLineActivity
import com.landalia.t_saas.kits.IoTDeviceUtils

private const val TAG = "SecondConfigTypeKit"

/**
 * Compared against the upper-cased device brand in manualApConfigBrand.
 */
private const val BRAND_REALME = "REALME"

private const val BRAND_ONEPLUS = "ONEPLUS"

private const val BRAND_OPPO = "OPPO"

/**
 * 获取智能设备的添加方式
 *
 * @param allMode 此设备支持的所有添加模式
 * */
private fun getVDevSecAddType(allMode: List<String>): String? {
    // Checks run in order, so the first mode present wins: "16", then "32", "4", "32768". For
    // example, ["4","32"] gives "32". If none of these is present, the result is null.
    when {
        allMode.contains("16") -> {
            return "16"
        }

        allMode.contains("32") -> {
            return "32"
        }

        allMode.contains("4") -> {
            return "4"
        }

        allMode.contains("32768") -> {
            return "32768"
        }
    }
    return null
}

/**
 * 获取c产品的添加方式
 *
 * @param allMode 此设备支持的所有添加模式
 * */
private fun getGDevSecAddType(allMode: List<String>): String? {
    // Priority here is "4", then "32", then "32768". "16" is never returned by this function.
    when {
        allMode.contains("4") -> {
            return "4"
        }

        allMode.contains("32") -> {
            return "32"
        }

        allMode.contains("32768") -> {
            return "32768"
        }
    }
    return null
}


/**
 *  获取用于二次配网方式
 * */
fun getSecAddMode(configNetEntity: ConfigNetEntity?): String? {

    // Without an entity, allSupportMode or configType, the function skips all selection and
    // returns null.
    val allMode = configNetEntity?.allSupportMode
    val currentMode = configNetEntity?.configType
    var secondConfigType: String? = null
    RaltaraLogUtils.i(TAG, "getSecAddMode :$configNetEntity")
    if (allMode != null && currentMode != null) {
        //去除当前添加方式
        val mode = when (currentMode) {
            // Turns the current configType into the mode string it used. Any type not listed here,
            // such as 1, maps to "4".
            0 -> "32"
            2 -> "32768"
            3 -> "64"
            5, 6 -> "16"
            else -> {
                "4"
            }
        }

        if (allMode.contains(mode)) {
            // This removes the mode from the entity's own list, not from a copy, so callers see
            // allSupportMode without the current mode afterwards.
            allMode.remove(mode)
        }

        //推荐的二次配网方式
        val bestConfigType: String? = when {
            //优先蓝牙
            allMode.contains("16") -> {
                "16"
            }
            //其次取服务器推荐的配网方式
            allMode.contains(configNetEntity.serverBestConfig.toString()) -> {
                // serverBestConfig is compared as a string. With current 0 and modes ["32","4"],
                // "32" is dropped; with serverBestConfig 4, the result is "4".
                configNetEntity.serverBestConfig.toString()
            }

            else -> null
        }
        secondConfigType = bestConfigType
        //如果没有推荐的配网方式
        if (secondConfigType == null) {
            // Runs only when neither "16" nor the server's mode is left. The fallback order then
            // depends on the device id.
            secondConfigType = if (IoTDeviceUtils.isIoTDevice(
                    configNetEntity.mDeviceId
                )
            ) {
                getVDevSecAddType(allMode)
            } else {
                getGDevSecAddType(allMode)
            }
        }

        RaltaraLogUtils.i(TAG, "getSecAddMode allModes:$allMode, currentMode:$mode, secondConfigType:$secondConfigType")
    }

    // Null means no other mode is left, or the entity was incomplete.
    return secondConfigType
}


/**
 * 跳转到二次配网
 *
 * @param context 当前页面
 * @param addMode 二次添加方式
 *
 * */
fun goToSecondConfigType(context: Activity, addMode: String, configNetEntity: ConfigNetEntity) {
    RaltaraLogUtils.i(TAG, "goToSecondConfigType addMode:$addMode, configNetEntity:$configNetEntity")
    // Every branch finishes the current activity after starting the next one. "32" and the else
    // branch also remove addMode from allSupportMode, while "16" and "32768" leave the list
    // unchanged.
    when (addMode) {
        "32" -> {
            configNetEntity.allSupportMode.remove(addMode)
            configNetEntity.configType = 0
            //4g设备特殊处理
            if (configNetEntity.is4GDevice) {
                // The return keeps ConfigWifiActivity from also being started for this device.
                QRCodeConfigActivity.startActivity(context, configNetEntity, false)
                context.finish()
                return
            }
            ConfigWifiActivity.startActivity(context, configNetEntity)
            context.finish()
        }

        //蓝牙配网
        "16" -> {
            configNetEntity.configType = 5
            ConnectBleActivity.startActivity(context, null, configNetEntity)
            context.finish()
        }

        //有线配网
        "32768" -> {
            configNetEntity.configType = 2
            ConfirmConnectLineActivity.startActivity(context, configNetEntity)
            context.finish()
        }

        else -> {
            // Covers "4" and any other string, such as "64". All of them are set to configType 1.
            configNetEntity.allSupportMode.remove(addMode)
            configNetEntity.configType = 1
            //没有wifi信息时先输入wifi名称和密码
            if (configNetEntity.wifiName == null || configNetEntity.wifiPwd == null) {
                // If either the Wi-Fi name or the password is null, the user is sent to the entry
                // page first, whatever the brand.
                ConfigWifiActivity.startActivity(context, configNetEntity)
            } else {
                if (manualApConfigBrand()) {
                    // Brands matched by manualApConfigBrand get the manual page instead of the
                    // automatic connect page.
                    ApConfigActivity.startApConfigActivity(context, configNetEntity)
                } else {
                    AutoConnectDevWifiActivity.startAutoConnectActivity(context, configNetEntity)
                }
            }
            context.finish()
        }
    }
}

fun manualApConfigBrand(): Boolean {
   // The brand is upper-cased, so case does not matter. Only the three brand constants return
   // true.
   return when(DeviceUtils.getDeviceBrand().uppercase()) {
        BRAND_REALME, BRAND_ONEPLUS, BRAND_OPPO -> {
            true
        }
        else ->
            false
    }
}
