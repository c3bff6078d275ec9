/*
 * Holds one nullable verify id string, null until it is set.
 */
package com.peldelia.iotplugin.entity

class HilinkDeviceVerifyId {
    var verifyId:String?=null
}
