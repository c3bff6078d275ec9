package com.prinodex.drarilia.features.debugtools.api.model.configitem

// Navigation type config with child items or a file path
open class NavigationConfigItem(
    name: String,
    itemKey: String,
    val children: List<BaseConfigItem> = emptyList(),
    val filePathType: FilePathType? = null,
    description: String? = null
) : BaseConfigItem(name, ConfigType.NAVIGATION, itemKey, description)
