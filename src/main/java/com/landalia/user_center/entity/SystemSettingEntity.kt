/*
 * One settings row, built from JSON, that tags itself as a list item so a list can separate rows
 * from section titles.
 */
package com.landalia.user_center.entity

import event.EventItem
import com.landalia.lib_json_kit.IJsonEntity

data class SystemSettingEntity(
    val type: Int,
    var name: String,
    var url: String?,
    val arrow: Boolean = false,
    val subTitle: String = "",
    val rightName: String = "",
    var switchType: Boolean = true,
    val needSwitch: Boolean = false
) : IJsonEntity, EventItem {
    /**
     * Always returns 1, the ITEM code, whatever this row's own type field holds.
     */
    override fun getItemType(): Int {
        return SystemSettingType.ITEM.type
    }
}
