/*
 * Serializable message record wrapping a UserCenterInfoData payload with an id, tag, status, and
 * creation and expiry times.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class UserCenterInfoMsg : Serializable {
    var msgId: Long = 0
    var tag = ""
    /**
     * Defaults to a new empty payload rather than null.
     */
    var data = UserCenterInfoData()
    var status = 0
    var createTime: Long = 0
    var expireTime: Long = 0
    override fun toString(): String {
        return "UserCenterInfoMsg(msgId=" + msgId + ", tag='" + tag + '\'' + ", data=" + data + ", status=" + status + ", createTime=" + createTime + ", expireTime=" + expireTime + ')'
    }

    companion object {
        private const val serialVersionUID = -720L
    }
}
