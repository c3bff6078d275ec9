/*
 * Forwards debug calls to a delegate that update can replace after construction.
 */
package com.prinodex.kmpsaas.accountmgr.platform.logger

class MutableLogger(private var delegate: Logger) : Logger {
    fun update(logger: Logger) {
        delegate = logger
    }

    override fun debug(tag: String, message: String) = delegate.debug(tag, message)
}
