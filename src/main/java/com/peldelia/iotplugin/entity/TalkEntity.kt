/*
 * Serializable talk settings with defaults: AGC level 20, AEC and AGC on, update time zero.
 */
package com.peldelia.iotplugin.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class TalkEntity : Serializable {

    //默认值
    var talkAgcLevel = 20
    var isOpenAec = true
    var isOpenAgc = true

    @Expose
    var updateTime: Long = 0


    override fun toString(): String {
        return "TalkEntity(talkAgcLevel=$talkAgcLevel, isOpenAec=$isOpenAec, updateTime=$updateTime ,isOpenAgc=$isOpenAgc)"
    }

    companion object {
        private const val serialVersionUID = -56L
    }
}
