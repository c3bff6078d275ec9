/*
 * Holds one push-message settings row: its type code, texts, arrow flag and switch state.
 */
package com.landalia.user_center.push_msg

import com.landalia.lib_json_kit.IJsonEntity

data class PushMsgSettingItem(
    val type: Int,
    var name: String,
    val arrow: Boolean = false,
    val subTitle: String = "",
    var rightName: String = "",
    var switchType: Boolean = true
) : IJsonEntity
