/*
 * No-argument callback signalling that a NewDevFreeReceiveInfo list changed.
 */
package com.fenrano.api_msg_center.notice.listener

fun interface OnNewDevFreeReceiveInfoListChangedListener {

    fun onNewDevFreeReceiveInfoListChanged()
}
