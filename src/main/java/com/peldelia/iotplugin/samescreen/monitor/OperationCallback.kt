/*
 * Receives an operation's result as a code and a message; the companion holds code values.
 */
package com.peldelia.iotplugin.samescreen.monitor

interface OperationCallback {

    fun onResult(code: Int, msg: String)

    companion object {
        const val DISABLED = -2

        const val ERROR = -1

        const val SUCCESS = 0

    }
}
