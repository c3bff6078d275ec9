/*
 * Combines a device's charging flag, battery level and work mode type with optional per-mode
 * thresholds, and turns them into display values. Each getter reads the current fields on every
 * access, returns its threshold as text plus one or two enable flags, and falls back to "-" with
 * false flags when that threshold is null. In MANUAL mode every flag is true, whatever the battery
 * level.
 */
package analytics

import com.landalia.t_saas.bean.prowritable.SupportWorkModeType

data class AutoWorkModeConditions(
    var chargeing: Boolean,
    var electricity: Float,
    var workModeType: SupportWorkModeType,
    var savingMode: ThresholdBytes? = null,
    var sentinelMode: ThresholdBytes? = null,
    var standbyMode: ThresholdBytes? = null
) {
    val standbyDisplay: Pair<String, Boolean>
        get() = standbyMode?.let { e ->
            val threshold = e.threshold
            // Unlike standbyState, this uses <=. With battery 19.7 (toInt gives 19) and threshold
            // 20, the result is true here, while standbyState gives false.
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() <= threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)

    val sentinelState: Triple<String, Boolean, Boolean>
        get() = sentinelMode?.let { e ->
            val threshold = e.threshold
            if (workModeType == SupportWorkModeType.MANUAL) {
                Triple("$threshold", true, true)
            } else {
                // The second flag comes straight from the charging state. The third is true only
                // when the truncated battery level is strictly above the threshold.
                Triple("$threshold", chargeing, electricity.toInt() > threshold)
            }
        } ?: Triple("-", false, false)

    val standbyState: Pair<String, Boolean>
        get() = standbyMode?.let { e ->
            val threshold = e.threshold
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() > threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)

    val savingState: Pair<String, Boolean>
        get() = savingMode?.let { e ->
            val threshold = e.threshold
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() > threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)
}
