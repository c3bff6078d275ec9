package com.landalia.account.widget.verify_code

/**
 * 验证码输入单个item的样式构建器
 * */
interface VerifyCodeItemViewStyle {
    /**默认样式*/
    fun defaultStyle()

    /**光标闪烁样式*/
    fun cursorBlinksStyle()

    /**显示数字样式*/
    fun displayNumStyle(num: Char)
}
