/*
 * Generic JSON message envelope. Its msgData list holds entries of type T and may be null.
 */
package com.landalia.g_saas.entity

import com.landalia.lib_json_kit.IJsonEntity

data class GwMessage<T>(
    val hasCheckPwd: Boolean,       //密码相关内容，可忽略
    val isAck: Boolean,             //是否回复消息
    val msgData: List<T>?,          //消息内容
    val receiveCmd: Int,            //消息接收命令
    val sendCmd: Int,               //消息发送命令
    val srcId: String               //消息接收者ID
) : IJsonEntity
