/*
 * Device name with a mutable isSelected flag; data-class equality compares both fields.
 */
package com.gw.cp_config_net.entity

data class DeviceNameEntity(val deviceName: String, var isSelected: Boolean = false)
