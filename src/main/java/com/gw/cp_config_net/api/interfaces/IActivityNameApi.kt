/*
 * Supplies the device-connect and add-success activity names.
 */
package com.gw.cp_config_net.api.interfaces

interface IActivityNameApi {
    fun getDevConnectName(): String
    fun getDevAddSuccessName(): String
}
