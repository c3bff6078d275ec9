/*
 * Lists the blink speeds an indicator item can show, or none.
 */
package com.landalia.device_setting.tdevice.moresetting

enum class QuestionAnimationType(type: Int) {
    TYPE_NO_BLINK(-1),
    TYPE_500MS_BLINK(0),
    TYPE_1000MS_BLINK(1),
    TYPE_2000MS_BLINK(2)
}
