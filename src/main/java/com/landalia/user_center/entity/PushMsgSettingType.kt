/*
 * Numbers the push settings 0 to 2, and PushStatus uses these values as bit positions.
 */
package com.landalia.user_center.entity

enum class PushMsgSettingType(val type: Int) {
    OFFLINE(0),
    ONLINE_EVENT(1),
    ONLINE_OPERATION(2),
}
