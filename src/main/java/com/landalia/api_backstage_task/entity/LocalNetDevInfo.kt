/*
 * Plain record of a device seen on the local network. Only devType, devId and devLocalNetIp are
 * required; every g-prefixed field defaults to zero.
 */
package com.landalia.api_backstage_task.entity

data class LocalNetDevInfo(
    val devType: Int,
    val devId: String,
    val devLocalNetIp: Int,
    val devMac: String = "",
    val gDevType: Int = 0,
    val gDevSubType: Int = 0,
    val gDevFlag: Int = 0,
    val gDevNewId: Int = 0,
    val gLeftLength: Int = 0,
    val gLocalP2PIp: Int = 0,
    val gLocalP2PPort: Int = 0,
    val gCustomId: Int = 0
){
    companion object{
        const val DEV_TYPE_G =1
        const val DEV_TYPE_T =2
    }
}
