/*
 * Maps alarm-type string resource ids to fixed lowercase labels, so an alarm type shown as
 * localized text can be reported under a stable name.
 */
package analytics

import com.landalia.res_shared.R as R_2

object AlarmTypeNames {
    /**
     * Keys are resource ids rather than text, so lookups do not depend on the locale; an id that
     * is not listed gives null from get.
     */
    val alarmTypeNames = mapOf(
        R_2.string.alarm_type_person to "person",
        R_2.string.alarm_type_face to "face",
        R_2.string.alarm_type_pet to "pet",
        R_2.string.alarm_type_car to "car",
        R_2.string.alarm_type_package to "package",
        R_2.string.alarm_type_numberplate to "numberplate",
        R_2.string.alarm_type_smoke to "smoke",
        R_2.string.alarm_type_fire to "fire",
        R_2.string.alarm_type_cry to "cry",
        R_2.string.AA2537 to "dogsound",
        R_2.string.alarm_type_catsound to "catsound",
        R_2.string.alarm_type_leafshake to "leafshake",
        R_2.string.alarm_type_nothing to "nothing",
        R_2.string.other to "other"
    )
}
