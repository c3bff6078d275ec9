/*
 * Reports device traits from Build fields: whether the CPU offers a 64-bit ARM ABI, and whether
 * the model is in a fixed list of central control devices.
 */
package com.peldelia.iotplugin.tools

import android.os.Build

import com.raltara.loglibs.RaltaraLogUtils

object PhoneTools {
    private const val TAG = "PhoneTools"

    /**
     * 手机是否是64位的CPU机型
     */
    fun isPhone64Bit(): Boolean {
        // 保存 CPU 所支持的ABI列表的数组，内容按优先级从高到低
        val SUPPORTED_ABIS = Build.SUPPORTED_ABIS
        RaltaraLogUtils.i(
            TAG,
            "SUPPORTED_ABIS:" + SUPPORTED_ABIS.contentToString()
        )
        for (s in SUPPORTED_ABIS) {
            // Only ABI names that start with arm64 count, so a device whose only 64-bit ABI is
            // x86_64 returns false.
            if (s.startsWith("arm64")) {
                return true
            }
        }

        return false
    }

    private val CENTRAL_CONTROL_DEVICE_MODEL_LIST: MutableList<String> =
        mutableListOf(
            "PRS-S10",
            "LDN-S06",
            "HCP23-S10",
            "LXB-L40",
            "LXB-L41",
            "LXB-L42"
        )

    /**
     * 是否是中控设备
     */
    fun isCentralControlDevice(): Boolean {
        // Build.MODEL must match a list entry exactly, including case.
        return CENTRAL_CONTROL_DEVICE_MODEL_LIST.contains(Build.MODEL)
    }
}
