/*
 * Service entry carrying one nullable data string, null by default.
 */
package com.peldelia.iotplugin.entity

class HilinkDeviceService {

    var data:String?=null
}
