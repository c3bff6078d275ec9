/*
 * Push registration details that can be stored as JSON. The two tokens are nullable, and every
 * field defaults to an empty string.
 */
package com.landalia.compo_api_push.entity

import com.landalia.lib_json_kit.IJsonEntity

data class PushTokenEntity(
    /**
     * 厂商 token
     */
    var channelToken: String? = "",
    /**
     * 极光 token
     */
    var jiguangToken: String? = "",
    /**
     * 推送通道
     */
    var pushChannel: String = "",
    /**
     * 手机型号标识
     */
    var devModel: String = ""
) : IJsonEntity
