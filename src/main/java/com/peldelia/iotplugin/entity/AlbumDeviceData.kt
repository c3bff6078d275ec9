/*
 * Pairs a device id and name with a mutable selection flag.
 */
package com.peldelia.iotplugin.entity

data class AlbumDeviceData(val deviceId: String, val deviceName: String, var isSelect: Boolean)
