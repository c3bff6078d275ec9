/*
 * Chooses whether scan results pass unfiltered or with repeats filtered out.
 */
package com.peldania.lib_qrcode

enum class ResultModel {
    /**无过滤模式*/
    NO_FILTER,

    /**过滤重复结果模式*/
    FILTER_REPEAT
}
