/*
 * Device info wrapper holding one nullable serial number string.
 */
package com.peldelia.iotplugin.entity

class HilinkDeviceDevInfo {
    var sn : String?=null
}
