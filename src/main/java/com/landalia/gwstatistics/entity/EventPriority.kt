/*
 * Ranks events by priority, each level mapped to a rising integer weight.
 */
package com.landalia.gwstatistics.entity

enum class EventPriority(val value: Int) {
    LOW(2),
    NORMAL(4),
    HIGH(16),
    VERY_HIGH(32),
    IMMEDIATE(64)
}
