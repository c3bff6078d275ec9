/*
 * Holds one anti-flicker option: display name, mutable checked state and integer type.
 */
package com.landalia.device_setting.tdevice.soundandpicture

import com.landalia.lib_json_kit.IJsonEntity

data class AntiFlickEntity(val name: CharSequence, var checked: Boolean, val flickType: Int) : IJsonEntity {
}
