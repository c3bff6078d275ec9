/*
 * Names the integer values 1 and 0 as optional states.
 */
package com.landalia.device_setting.entity

enum class VoiceOptional(val value: Int) {
    OPTIONAL(1),
    NOT_OPTIONAL(0),
}
