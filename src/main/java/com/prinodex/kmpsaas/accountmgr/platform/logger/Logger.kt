/*
 * A minimal logging contract with only a debug level, taking a tag and a message.
 */
package com.prinodex.kmpsaas.accountmgr.platform.logger

interface Logger {
    fun debug(tag: String, message: String)
}
