package com.fenrano.api_msg_center.notice.listener

/**
 * 预拉取消息监听器
 *
 */
fun interface OnLoadedNoticeInfoListener {

    /**
     * 预拉取消息的回调
     * @param onlyPushMsg true: 只有一条推送消息 false：多条推送消息
     */
    fun onLoadedNoticeInfo(
        onlyPushMsg: Boolean
    )
}
