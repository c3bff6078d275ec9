/*
 * Receives one event as an action string plus its data string.
 */
package com.landalia.p2p.message

interface IGwEventListener {
    fun onReceiveEvent(eventAction: String, eventData: String)
}
