/*
 * Reports network availability, disconnection and connection-type changes; all three methods must
 * be implemented.
 */
package com.landalia.api_backstage_task

interface INetworkCallback {
    fun onAvailable()
    fun onDisconnect()
    fun onConnectChange(netType: Int)
}
