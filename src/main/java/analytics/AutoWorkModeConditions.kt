package analytics

import com.landalia.t_saas.bean.prowritable.SupportWorkModeType

/**
 * Each getter returns the threshold as text and whether it applies. It returns "-" and false when
 * that mode is null.
 */
data class AutoWorkModeConditions(
    var chargeing: Boolean,
    var electricity: Float,
    var workModeType: SupportWorkModeType,
    var savingMode: ThresholdBytes? = null,
    var sentinelMode: ThresholdBytes? = null,
    var standbyMode: ThresholdBytes? = null
) {
    fun getStandbyDisplay(): Pair<String, Boolean> {
        return standbyMode?.let { e ->
            val threshold = e.threshold
            // Here "on" means at or below the threshold, the opposite of getStandbyState. With
            // threshold 20 and electricity 20.7 (toInt gives 20), this returns true while
            // getStandbyState returns false.
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() <= threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)
    }

    /**
     * MANUAL always gives true, true. Otherwise the second value is the charging flag and the
     * third is whether the level is above the threshold.
     */
    fun getSentinelState(): Triple<String, Boolean, Boolean> {
        return sentinelMode?.let { e ->
            val threshold = e.threshold
            if (workModeType == SupportWorkModeType.MANUAL) {
                Triple("$threshold", true, true)
            } else {
                Triple("$threshold", chargeing, electricity.toInt() > threshold)
            }
        } ?: Triple("-", false, false)
    }

    fun getStandbyState(): Pair<String, Boolean> {
        return standbyMode?.let { e ->
            val threshold = e.threshold
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() > threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)
    }

    fun getSavingState(): Pair<String, Boolean> {
        return savingMode?.let { e ->
            val threshold = e.threshold
            val isEnabled = if (workModeType == SupportWorkModeType.MANUAL) true else electricity.toInt() > threshold
            "$threshold" to isEnabled
        } ?: ("-" to false)
    }
}
