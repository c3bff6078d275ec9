/*
 * Style hooks a verify-code item view applies for its three display states.
 */
package com.peldania.cp_account.widget.verify_code

interface VerifyCodeItemViewStyle {

    //默认样式
    fun defaultStyle()

    //输入数字后样式
    fun displayNumStyle(c: Char)

    //光标闪烁样式
    fun cursorBlinksStyle()

}
