/*
 * Immutable chart layout settings: margins, a 12-column by 5-row grid by default, integer-keyed
 * point values, x-axis labels and an axis type defaulting to HOURS24.
 */
package analytics

import com.landalia.device_setting.tdevice.view.XAxisType

data class ChartConfig(
    val startMargin: Float = 0f,
    val topMargin: Float = 15f,
    val bottomMargin: Float = 20f,
    val rightMargin: Float = 15f,
    val columnCount: Int = 12,
    val rows: Int = 5,
    val rightTextShow: Boolean = false,
    val pointColorDefault: Boolean = false,
    val dataPoints: Map<Int, Int> = emptyMap(),
    val xText: List<Any> = emptyList(),
    val xAxisType: XAxisType = XAxisType.HOURS24
)
