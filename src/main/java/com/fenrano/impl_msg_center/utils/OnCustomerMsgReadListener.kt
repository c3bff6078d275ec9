/*
 * Callback taking a message count and a URL, kept in UnReadMsgCountKit's listener list.
 */
package com.fenrano.impl_msg_center.utils

interface OnCustomerMsgReadListener {
    fun onCustomerMsgRead(msgCount: Int, msgUrl: String)
}
