/*
 * Formats a Date as year-month-day, optionally followed by a 24-hour time, with caller-chosen
 * separators and a locale defaulting to China.
 */
package com.peldania.lib_utils.ktx

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.yyyyMMdd(dateSplit: String = "-", locale: Locale = Locale.CHINA): String {
    return SimpleDateFormat("yyyy${dateSplit}MM${dateSplit}dd", locale).format(this)
}

fun Date.yyyyMMddHHmmss(
        dateSplit: String = "-",
        timeSplit: String = ":",
        locale: Locale = Locale.CHINA
): String {
    return SimpleDateFormat("yyyy${dateSplit}MM${dateSplit}dd HH${timeSplit}mm${timeSplit}ss", locale)
            .format(this)
}
