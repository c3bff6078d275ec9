/*
 * Text-entry config item of type INPUT, with default value and placeholder null when omitted.
 */
package com.prinodex.drarilia.features.debugtools.api.model.configitem

class InputConfigItem(
    name: String,
    itemKey: String,
    val defaultValue: String? = null,
    val placeholder: String? = null,
    description: String? = null,
) : BaseConfigItem(name, ConfigType.INPUT, itemKey, description)
