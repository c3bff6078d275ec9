/*
 * Pairs an initialized flag with a message string describing an initialization outcome.
 */
package com.prinodex.kmpbase.logger

data class GWLogInitializerResult(
    val initialized: Boolean,
    val message: String,
)
