/*
 * String key constants naming the message center's current message list and current single
 * message.
 */
package com.gw.cp_msg.entity

/**
 * Description:消息中心参数
 */
object ParamConstant {
    const val KEY_CURRENT_MSG_LIST = "key_current_msg_list"
    const val KEY_CURRENT_MSG = "key_current_msg"
}
