package com.prinodex.drarilia.features.debugtools.api.model.configitem

//Enumeration type config with a list of options
class EnumConfigItem(
    name: String,
    itemKey: String,
    val options: List<String>,
    val defaultValue: String? = null,
    description: String? = null,
) : BaseConfigItem(name, ConfigType.ENUM, itemKey, description)
