/*
 * Declares the contract a platform implementation fulfils by exposing its name.
 */
package com.prinodex.drarilia

interface Platform {
    val name: String
}
