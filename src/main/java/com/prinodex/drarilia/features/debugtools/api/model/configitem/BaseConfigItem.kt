package com.prinodex.drarilia.features.debugtools.api.model.configitem

/**
 *  Base class for all config items
 */
open class BaseConfigItem(
    val name: String,
    val type: ConfigType,
    val itemKey: String,
    val description: String? = null
)
