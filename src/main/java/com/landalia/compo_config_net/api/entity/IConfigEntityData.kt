/*
 * Gives network-setup data a device id and an int configuration type.
 */
package com.landalia.compo_config_net.api.entity

interface IConfigEntityData {

    fun deviceId(): String

    fun configType(): Int
}
