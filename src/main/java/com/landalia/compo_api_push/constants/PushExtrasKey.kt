/*
 * Keys for reading a push notification's extras: content, title, nested extras, the source SDK and
 * the local notification id.
 */
package com.landalia.compo_api_push.constants

object PushExtrasKey {
    /**
     * 推送内容
     */
    const val KEY_CONTENT: String = "n_content"

    /**
     * 标题
     */
    const val KEY_TITLE: String = "n_title"
    const val KEY_EXTRAS: String = "n_extras"

    /**
     * SDK 类型
     */
    const val KEY_WHICH_PUSH_SDK: String = "rom_type"

    /**
     * 本地通知 id key
     */
    const val KEY_MSG_ID = "msg_id"
}
