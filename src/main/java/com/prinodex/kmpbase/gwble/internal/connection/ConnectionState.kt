/*
 * Closed set of connection lifecycle states. Only Disconnected carries data, an optional BleError
 * that stays null when no error is attached.
 */
package com.prinodex.kmpbase.gwble.internal.connection

import com.prinodex.kmpbase.gwble.model.BleError

sealed class ConnectionState {
    object Idle : ConnectionState()
    object Connecting : ConnectionState()
    object Handshaking : ConnectionState()
    object Ready : ConnectionState()
    object Connected : ConnectionState()
    object Disconnecting : ConnectionState()
    data class Disconnected(val reason: BleError? = null) : ConnectionState()
}
