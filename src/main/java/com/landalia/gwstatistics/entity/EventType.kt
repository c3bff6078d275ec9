/*
 * Declaration order sets each kind's serialized integer, so reordering changes encoding.
 */
package com.landalia.gwstatistics.entity

enum class EventType {
    PAYLOAD,
    DURATION
}
