package com.landalia.compo_api_push.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * SaaS消息推送实体类
 * @param tag 跳转标签
 * @param showOption 显示选项
 * @param topic 订阅主题
 * @param url 跳转链接，可能为null
 * @param title 标题
 */
data class SaasMsgPushEntity(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("showOption")
    val showOption: String,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String
) : IJsonEntity {

    /**
     * 跳转标签
     */
    companion object {
        /** 商城跳转 */
        const val TAG_MALL = "mall"
        /** H5导航页跳转 */
        const val TAG_H5_PAGE = "h5Page"
        /** 主页跳转 */
        const val TAG_HOME_PAGE = "homePage"
        /** 云服务跳转 */
        const val TAG_CLOUD_SERVICE = "cloudService"
    }
}
