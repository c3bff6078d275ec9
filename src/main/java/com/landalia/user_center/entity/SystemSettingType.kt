/*
 * Two list entry codes that getItemType returns: 0 for titles and 1 for items.
 */
package com.landalia.user_center.entity

enum class SystemSettingType(val type: Int) {
    TITLE(0),
    ITEM(1)
}
