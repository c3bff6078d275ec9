/*
 * On/off config item of type SWITCH that starts disabled unless defaultEnable is true.
 */
package com.prinodex.drarilia.features.debugtools.api.model.configitem

class SwitchConfigItem(
    name: String,
    itemKey: String,
    val defaultEnable: Boolean = false,
    description: String? = null
) : BaseConfigItem(name, ConfigType.SWITCH, itemKey, description)
