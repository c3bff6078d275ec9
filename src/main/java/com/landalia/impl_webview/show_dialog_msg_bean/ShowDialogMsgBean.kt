package com.landalia.impl_webview.show_dialog_msg_bean

import com.landalia.lib_json_kit.IJsonEntity

/**
 * H5 showDialog 消息: dialogType 为 "saveImage" 时保存 url 指向的图片
 */
data class ShowDialogMsgBean(
    val dialogType: String? = null,
    val url: String? = null,
) : IJsonEntity
