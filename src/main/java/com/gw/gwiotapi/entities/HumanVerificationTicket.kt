/*
 * Holds a verification ticket string and its paired random value.
 */
package com.gw.gwiotapi.entities

data class HumanVerificationTicket(val ticket: String, val random: String)
