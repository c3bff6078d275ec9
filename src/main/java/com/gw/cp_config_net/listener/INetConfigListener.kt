/*
 * Receives a configuration result: a device id, or error code and message.
 */
package com.gw.cp_config_net.listener

interface INetConfigListener {
    fun onFailed(errorCode: Int, errorMsg: String)
    fun onSuccess(deviceId: String)
}
