package com.peldania.lib_http.entities

data class DeviceShareContent(
    val deviceId: String = "",
    val shareToken: String = "",
    val showWay: Int = -1,//-1 未定义 0无显示 1dialog 2web
    val url: String = "",
    val inviteAccount: String = ""
) {
    /**
     * showWay values; the default -1 means undefined and matches no constant.
     */
    companion object {
        //分享已经成功，无需任何额外动作
        const val NONE = 0
        //需要显示分享成功弹框
        const val DIALOG = 1
        //需要进入外部web展示 分享链接
        const val WEB = 2
    }
}
