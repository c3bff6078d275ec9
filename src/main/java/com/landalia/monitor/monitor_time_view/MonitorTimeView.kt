package com.landalia.monitor.monitor_time_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.landalia.base_appenv.AppEnv
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The time watermark over a panorama picture: shows a time in milliseconds as local date and time.
 */
class MonitorTimeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : AppCompatTextView(context ?: AppEnv.APP, attrs) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    init {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setShadowLayer(2f, 0f, 1f, Color.BLACK)
    }

    fun setTime(timeMillis: Long) {
        text = format.format(Date(timeMillis))
    }

    /**
     * Shows a time that the caller has already formatted.
     */
    fun setTime(time: String?) {
        text = time
    }
}
