/*
 * Holds one message sent from the app to JavaScript: a type string plus a payload of any type T,
 * which Gson writes under the keys "mesgType" and "mesgContent". Callers take the type and channel
 * strings from the companion constants. The single-argument constructor fixes the type to
 * sessionStorage.
 */
package com.gw.component_webview.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 *app向js发送信息
 */
class AppCallJsData<T> : IJsonEntity {
    companion object {
        const val TYPE_JUMPED_TO = "jumpedTo"//跳转指定界面
        const val TYPE_REWARD_LOAD = "integral"//获取积分

        const val TYPE_RELOAD = "reload"//刷新协议
        const val TYPE_CLICK = "click"//点击跳转产品添加界面
        const val TYPE_CLOSE_WEB = "closeWeb" //关闭H5

        //类型sessionStorage（session存储）
        const val TYPE_SESSION_STORAGE = "sessionStorage"

        const val CHANNEL_CHINA = "china" //中国
        const val CHANNEL_GOOGLE = "googleplay" //谷歌
    }

    @SerializedName("mesgType")
    private val msgType: String

    @SerializedName("mesgContent")
    private val msgContent: T?

    constructor(msgContent: T) {
        // With no type given, the message is always tagged as a sessionStorage message.
        msgType = TYPE_SESSION_STORAGE
        this.msgContent = msgContent
    }

    constructor(msgType: String, msgContent: T) {
        this.msgType = msgType
        this.msgContent = msgContent
    }

    override fun toString(): String {
        return "AppCallJsData{" +
                "msgType='" + msgType + '\'' +
                ", msgContent=" + msgContent +
                '}'
    }
}
