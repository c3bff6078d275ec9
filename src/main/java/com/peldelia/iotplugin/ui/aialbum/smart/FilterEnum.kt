/*
 * Three grouping levels, year, month or day, that decide where date headers go.
 */
package com.peldelia.iotplugin.ui.aialbum.smart

enum class FilterEnum {
    FILTER_YEAR,
    FILTER_MONTH,
    FILTER_DAY
}
