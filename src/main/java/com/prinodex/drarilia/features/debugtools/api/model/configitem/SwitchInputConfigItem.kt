package com.prinodex.drarilia.features.debugtools.api.model.configitem

// SwitchInput type config
class SwitchInputConfigItem(
    name: String,
    itemKey: String,
    val defaultEnable: Boolean = false,
    val defaultValue: String? = null,
    val placeholder: String? = null,
    description: String? = null
) : BaseConfigItem(name, ConfigType.SWITCH_INPUT, itemKey, description)
