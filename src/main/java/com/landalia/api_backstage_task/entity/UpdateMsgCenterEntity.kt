/*
 * Holds a nullable tag, type and user id for a message-center update; each is null until set, and
 * toString prints all three.
 */
package com.landalia.api_backstage_task.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 更新消息中心
 **/
class UpdateMsgCenterEntity : IJsonEntity {
    var tag: String? = null
    var type: String? = null
    var userId: String? = null

    override fun toString(): String {
        return "UpdateMsgCenterEntity(tag=$tag, type=$type, userId=$userId)"
    }
}
