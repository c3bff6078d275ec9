/*
 * Key and action strings used to pass push data from a tapped notification or dialog to the
 * screens and web pages it opens.
 */
package com.landalia.compo_api_push.constants

object PushConstants {
    /**
     * 点击推送标题,携带的信息
     */
    const val JPUSH_DATA: String = "jpush_data"
    /**
     * Extra keys for the device id, push type and notice type of a tapped push.
     */
    const val JPUSH_DEV_ID: String = "jpush_deviceId"
    const val JPUSH_TYPE: String = "jpush_type"
    const val JPUSH_NOTICE_TYPE: String = "jpush_notice_type"

    /**
     * 跳转App的广播
     */
    const val ACTION_JPUSH_DATA: String = "action_jpush_data"

    /**
     * 点击推送标题,跳转H5页面
     */
    const val JPUSH_WEB_URL: String = "jpush_web_url"

    /**
     * 点击推送对话框，跳转H5页面
     */
    const val JPUSH_DIALOG_URL: String = "jpush_dialog_url"
    const val PUSH_URL: String = "jpush_url"
}
