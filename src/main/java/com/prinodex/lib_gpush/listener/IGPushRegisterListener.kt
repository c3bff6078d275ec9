/*
 * Reports each channel's registration outcome: a token on success, or a numeric code and message
 * on failure.
 */
package com.prinodex.lib_gpush.listener

import com.prinodex.lib_gpush.entity.PushChannel

interface IGPushRegisterListener {
    fun onFailure(channel: PushChannel, errCode: Long, errString: String)
    fun onSuccess(channel: PushChannel, token: String)
}
