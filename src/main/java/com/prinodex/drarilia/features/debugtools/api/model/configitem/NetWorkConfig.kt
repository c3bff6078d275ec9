package com.prinodex.drarilia.features.debugtools.api.model.configitem

//Network configuration with preset support
class NetWorkConfig(
    name: String,
    itemKey: String,
    children: List<BaseConfigItem> = emptyList(),
    val presets: List<EnvPreset> = emptyList(), // Environment presets
    description: String? = null
) : NavigationConfigItem(name, itemKey, children, description = description)
