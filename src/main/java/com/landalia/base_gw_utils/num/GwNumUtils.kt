/*
 * Converts nullable text to Int or Long, giving 0 for null or empty text.
 */
package com.landalia.base_gw_utils.num

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.str_utils.GwStringUtils

object GwNumUtils {

    private const val TAG = "GwNumUtils"

    /**
     * Text rejected by GwStringUtils.isNumberEX gives 0, and any exception from toInt, such as a
     * value too large for Int, is logged and also gives 0.
     */
    fun parseInt(value: String?): Int {
        return try {
            if (value.isNullOrEmpty()) 0
            else if(GwStringUtils.isNumberEX(value)) value.toInt()
            else 0
        }catch (e:Exception){
            RaltaraLogUtils.e(TAG,"parseInt error: ${e.message}, value: $value")
            0
        }
    }

    /**
     * Skips the isNumberEX check and relies on toInt(radix) alone, so "ff" with radix 16 gives
     * 255; any failure returns 0 without logging.
     */
    fun parseInt(value: String?,radix: Int): Int {
        return try {
            if (value.isNullOrEmpty()) 0
            else  value.toInt(radix)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * There is no try block here, so an exception from toLong reaches the caller.
     */
    fun parseLong(value: String?): Long {
        return if (value.isNullOrEmpty()) 0
        else if(GwStringUtils.isNumberEX(value)) value.toLong()
        else 0
    }
}
