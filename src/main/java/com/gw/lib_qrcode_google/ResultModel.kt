/*
 * Selects whether scan results are delivered as-is or deduplicated.
 */
package com.gw.lib_qrcode_google

enum class ResultModel {
    /**
     * 无过滤直接返回
     */
    NO_FILTER,
    /**
     * 过滤重复二维码
     */
    FILTER_REPEAT
}
