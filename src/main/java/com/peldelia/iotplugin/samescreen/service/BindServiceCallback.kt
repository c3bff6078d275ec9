/*
 * Receives the result of a service bind: success flag and code.
 */
package com.peldelia.iotplugin.samescreen.service

interface BindServiceCallback {
    fun bindResult(success: Boolean, code: Int = 30000)
}
