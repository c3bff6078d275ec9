/*
 * Callback that is handed a master nickname and a device id for an unbound event.
 */
package com.landalia.api_backstage_task.listener

interface UnboundEventListener {
    fun onUnboundEvent( masterNickname: String, deviceId: String)
}
