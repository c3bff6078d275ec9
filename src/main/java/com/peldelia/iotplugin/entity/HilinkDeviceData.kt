/*
 * Data class grouping a nullable role, serial number and verify id.
 */
package com.peldelia.iotplugin.entity

data class HilinkDeviceData(var role:String?,var sn:String?,var verifyId:String?)
