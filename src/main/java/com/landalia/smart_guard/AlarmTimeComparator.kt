/*
 * Sorts alarm list entries by alarmTime in descending order, because rhs is compared against lhs;
 * a null entry throws.
 */
package com.landalia.smart_guard

import com.cydara.entity.CloudEventListResult
import kotlin.comparisons.compareValues

class AlarmTimeComparator : Comparator<CloudEventListResult.ListBean?> {
    override fun compare(lhs: CloudEventListResult.ListBean?, rhs: CloudEventListResult.ListBean?): Int {
        return compareValues(rhs!!.alarmTime, lhs!!.alarmTime)
    }
}
