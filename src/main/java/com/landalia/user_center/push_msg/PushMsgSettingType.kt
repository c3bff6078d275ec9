/*
 * Maps the offline and online push rows to the type codes stored in items.
 */
package com.landalia.user_center.push_msg

enum class PushMsgSettingType(val type: Int) {
    OFFLINE(1), ONLINE(2)
}
