/*
 * A section heading in the settings list, tagged with the TITLE code 0 by getItemType.
 */
package com.landalia.user_center.entity

import event.EventItem
import com.landalia.lib_json_kit.IJsonEntity

data class SystemSettingTitle(
    var title: String
) : IJsonEntity, EventItem {
    override fun getItemType(): Int {
        return SystemSettingType.TITLE.type
    }
}
