/*
 * Rewrites a dotted firmware version string for display. When the string has at least three
 * dot-separated parts and the third is numeric, that part is replaced by its value divided by 256
 * and the remainder. Null or empty input gives an empty string, and other inputs come back
 * unchanged.
 */
package com.peldelia.iotplugin.tools

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import java.util.regex.Pattern

/**
 * Des：固件转成 显示在前端用的 Ver
 */
object FirmwareFormatUtils {

    private val TAG = "FirmwareUtils"

    /**
     * 将字符转换成 long 类型的数据
     */
    private fun toNumeric(str: String): Long {
        val isNum = Pattern.compile("-?[0-9]+.?[0-9]*").matcher(str).matches()

        if (!isNum) {
            return -1
        }
        return str.toLong()
    }

    /**
     * 将版本转换成用户看到软件ver
     */
    fun conversionToPreviewVerCode(swVer: String?): String {
        swVer ?: return ""
        if (swVer.isEmpty()) return ""

        return try {
            val resDeviceVersion = StringBuilder()
            val sArray = swVer.split(".")

            // Any parts after the third are dropped from the result.
            if (sArray.size >= 3) {
                resDeviceVersion.append(sArray[0])
                    .append(".")
                    .append(sArray[1])
                    .append(".")

                val item = sArray[2]

                if (GwStringUtils.isNumeric(item)) {
                    resDeviceVersion.append(toNumeric(item) / 256)
                        .append(".")
                        .append(toNumeric(item) % 256)
                    return resDeviceVersion.toString()
                }
            }
            swVer
        } catch (e: Exception) {
            // On any exception, the input is logged and returned as it was.
            RaltaraLogUtils.i(TAG, "error message " + e.message)
            swVer
        }
    }
}
