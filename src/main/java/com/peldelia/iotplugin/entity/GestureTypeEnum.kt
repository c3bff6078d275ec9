/*
 * Maps each gesture action to a fixed Int code, 0 through 8, held in type.
 */
package com.peldelia.iotplugin.entity

/**
 * 手势行为
 */
enum class GestureTypeEnum(val type: Int) {
    ALL_OFF_ON(0),
    NONE(1),
    CLOSE_GUARD(2),
    OPEN_GUARD(3),
    CALL_PHONE(4),
    OPEN_TRACK(5),
    CLOSE_TRACK(6),
    OPEN_VOICE_REMIND(7),
    CLOSE_VOICE_REMIND(8)
}
