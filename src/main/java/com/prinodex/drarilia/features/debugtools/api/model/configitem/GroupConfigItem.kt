package com.prinodex.drarilia.features.debugtools.api.model.configitem

// Group type config holding child items
class GroupConfigItem(
    name: String,
    itemKey: String,
    val children: List<BaseConfigItem> = emptyList(),
    description: String? = null
) : BaseConfigItem(name, ConfigType.GROUP, itemKey, description)
