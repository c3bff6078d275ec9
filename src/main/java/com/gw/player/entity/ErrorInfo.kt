package com.gw.player.entity

/**
 * 错误信息
 */

class ErrorInfo {
    /**
     * A fresh instance has category and errorCode 0 and all text fields empty.
     */
    var category = 0

    var errorCode = 0// 错误码
    var domain = "" // error domain
    var categoryDesc = "" // category 's desc
    var errorMsg = "" // error msg
    var userInfo = "" // 更多
    override fun toString(): String {
        return "ErrorInfo(domain='$domain', category=$category, categoryDesc='$categoryDesc', errorCode=$errorCode, errorMsg='$errorMsg', userInfo='$userInfo')"
    }
}
