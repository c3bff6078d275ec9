/*
 * Mutable row model for a settings function list: icon, name, unread count, type, red dot.
 */
package analytics

import com.landalia.user_center.entity.SettingFunctionType

data class SettingFunctionEntity(
    var iconRes: Int = 0,
    var name: String = "",
    var unread: Int = 0,
    var type: SettingFunctionType = SettingFunctionType.TYPE_DEFAULT,
    var showRedDot: Boolean = false
)
