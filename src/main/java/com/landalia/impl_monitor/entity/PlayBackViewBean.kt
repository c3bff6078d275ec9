/*
 * Holds one EventInfo plus flags saying whether it is the first or last event.
 */
package com.landalia.impl_monitor.entity

import com.landalia.alarm_adapter.entity.EventInfo

data class PlayBackViewBean(
    val eventInfo:EventInfo,
    val isFirstEvent:Boolean,
    val isLastEvent:Boolean,
)
