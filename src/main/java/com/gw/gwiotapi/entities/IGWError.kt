/*
 * Contract for an error: a Reason plus a message.
 */
package com.gw.gwiotapi.entities

interface IGWError {
    val reason: Reason
    val message: String
}
