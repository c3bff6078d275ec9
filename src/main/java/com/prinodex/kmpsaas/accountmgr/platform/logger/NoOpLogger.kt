/*
 * A Logger that discards every message; Config uses it as its default.
 */
package com.prinodex.kmpsaas.accountmgr.platform.logger

object NoOpLogger : Logger {
    override fun debug(tag: String, message: String) = Unit
}
