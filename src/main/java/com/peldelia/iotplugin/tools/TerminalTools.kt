/*
 * Returns "brand model" from Build, or Android when both parts are blank.
 */
package com.peldelia.iotplugin.tools

import android.os.Build

object TerminalTools {
    private val PHONE_MODEL_ANDROID = "Android"

    /**
     * 获取设备型号
     */
    fun getPhoneModel(): String = phoneModel
    /**
     * JvmName stops this getter from clashing on the JVM with getPhoneModel().
     */
    @get:JvmName("phoneModel")
    val phoneModel: String
        get() {
            val phoneModel = Build.BRAND + " " + Build.MODEL
            return if (phoneModel.trim().isEmpty()) {
                PHONE_MODEL_ANDROID
            } else phoneModel
        }
}
