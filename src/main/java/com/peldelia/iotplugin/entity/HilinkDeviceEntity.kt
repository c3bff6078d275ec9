/*
 * Device record with a role, nested device info and a services list.
 */
package com.peldelia.iotplugin.entity

class HilinkDeviceEntity (){
    var role:String?=null
    var devInfo:HilinkDeviceDevInfo?=null
    var services:List<HilinkDeviceService> = mutableListOf()

}
