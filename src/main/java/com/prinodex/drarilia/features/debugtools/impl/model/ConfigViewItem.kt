/*
 * Pairs a config item with a display value and an enabled flag. itemKey, title and type read
 * through to the wrapped item on each access, so they always match it.
 */
package com.prinodex.drarilia.features.debugtools.impl.model

import com.prinodex.drarilia.features.debugtools.api.model.configitem.BaseConfigItem
import com.prinodex.drarilia.features.debugtools.api.model.configitem.ConfigType

data class ConfigViewItem(
    val configItem: BaseConfigItem,
    val value: String? = null,
    val enable: Boolean = true
) {
    val itemKey: String get() = configItem.itemKey
    val title: String get() = configItem.name
    val type: ConfigType get() = configItem.type
}
