package com.gw.gwiotapi.entities

/**
 * app相关信息
 * @param appNamePlaceHolder app名称缩写
 * @param accountSharingInputPlaceholder 账号分享输入框的文字提示
 */
data class AppTexts(
    val appNamePlaceHolder: String? = null, val accountSharingInputPlaceholder: String? = null
) {
    /**
     * Body property, so copy() resets it to null and equals ignores it.
     */
    var issueFeedbackBottomTips: String? = null
}
