/*
 * Receiver callback that takes the same master nickname and device id pair.
 */
package com.landalia.api_backstage_task.listener

interface UnboundEventReceiver {
    fun onReceiveUnboundEvent( masterNickname: String, deviceId: String)
}
