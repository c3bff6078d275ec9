/*
 * Pairs one LocalDate with two boolean flags, visible only within this module.
 */
package com.prinodex.kmpbase.uiwidget.datefilter

import kotlinx.datetime.LocalDate

internal data class CalendarDay(
    val date: LocalDate,
    val enabled: Boolean,
    val hasEvent: Boolean,
)
