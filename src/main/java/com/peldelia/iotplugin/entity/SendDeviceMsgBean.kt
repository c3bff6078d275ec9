/*
 * Immutable value class whose err and msg are nullable but default to 0 and an empty string.
 */
package com.peldelia.iotplugin.entity

data class SendDeviceMsgBean(val type: Int, val state: Int, val err: Int? = 0, val msg: String? = "")
