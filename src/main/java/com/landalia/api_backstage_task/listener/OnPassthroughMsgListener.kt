/*
 * Callback that receives raw passthrough message bytes along with the device id.
 */
package com.landalia.api_backstage_task.listener

/**
 * 设备透传消息监听
 **/
interface OnPassthroughMsgListener {
    fun onReceiveChange(bytes: ByteArray , deviceId: String)
}
