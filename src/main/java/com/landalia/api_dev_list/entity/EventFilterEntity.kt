/*
 * Holds whether an event filter is locked and by which lock kind; a new instance defaults to
 * unlocked with VAS_LOCK.
 */
package com.landalia.api_dev_list.entity

data class EventFilterEntity(
    var isLocked: Boolean = false,
    var lockType: EventFilterLockType = EventFilterLockType.VAS_LOCK,
)
