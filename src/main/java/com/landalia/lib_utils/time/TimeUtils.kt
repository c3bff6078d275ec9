package com.landalia.lib_utils.time

import com.landalia.base_gw_utils.num.GwNumUtils
import com.landalia.base_utils.time.GwTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    /** A duration as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** A time stamp in milliseconds, given as text, as "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun getTimeDate(time: String?): String {
        val millis = GwNumUtils.parseLong(time)
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }

    /** Calendar months between the two times, as GwTimeUtils counts them. */
    @JvmStatic
    fun getDifferMonth(start: Long, end: Long): Int = GwTimeUtils.getDifferMonth(start, end)
}
