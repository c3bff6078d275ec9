/*
 * Holds the outcome of one startup task: its name and an optional status or failure message.
 */
package com.prinodex.drarilia.init

data class DrariLiaInitializerResult(
    val name: String,
    val message: String? = null,
)
