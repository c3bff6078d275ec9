/*
 * Reformats a dotted version name into a four-part preview code by splitting its third part into a
 * high and low byte. Null or empty input gives an empty string; input with fewer than three parts,
 * a third part that fails the numeric check, or one that throws along the way is returned as
 * given.
 */
package com.peldania.lib_utils.version

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.str_utils.GwStringUtils

import java.util.regex.Pattern

object FirmwareUtils {

    private const val TAG = "FirmwareUtils"

    /**
     * 将字符串转换为数字，格式不匹配时返回 -1
     */
    private fun toNumeric(text: String): Long {
        val matchStr = "-?[0-9]+.?[0-9]*"
        if (Pattern.compile(matchStr).matcher(text).matches()) {
            return text.toLong()
        }
        return -1L
    }

    /**
     * 将[1.1.22]版本号名称转换成四段格式比如 1.1.1.2
     * @param swVer Version Name (1.1.22)
     */
    fun conversionToPreviewVerCode(swVer: String?): String {
        if (swVer.isNullOrEmpty()) {
            return ""
        }
        return try {
            var previewVersionCode = ""
            val versionName = swVer
            val sb = StringBuilder()
            val versionsArray = versionName.split(".")
            if (versionsArray.size >= 3) {
                sb.append(versionsArray[0]).append(".").append(versionsArray[1]).append(".")
                //刨除多余字段，只保留前三位
                val thirdVersion = versionsArray[2]
                if (GwStringUtils.isNumeric(thirdVersion)) {
                    val num = toNumeric(thirdVersion)
                    sb.append(num / 256).append(".").append(toNumeric(thirdVersion) % 256)
                    previewVersionCode = sb.toString()
                } else {
                    previewVersionCode = versionName
                }
            } else {
                previewVersionCode = versionName
            }
            previewVersionCode
        } catch (e: Exception) {
            // Failures are only logged; the caller gets its input back.
            RaltaraLogUtils.i(TAG, "error message " + e.message)
            swVer
        }
    }
}
