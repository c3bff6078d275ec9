/*
 * Reports the overall registration result, with the channel and the error code passed as strings.
 */
package com.prinodex.lib_gpush.listener

interface IGPushResultListener {
    fun onFailure(errCode: String, errString: String)
    fun onSuccess(channel: String, token: String)
}
