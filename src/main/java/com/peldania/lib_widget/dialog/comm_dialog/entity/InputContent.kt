package com.peldania.lib_widget.dialog.comm_dialog.entity

import content.DialogContent

/**
 * 通用弹窗中间输入框内容
 *
 * @param hint 提示文字
 * @param text 输入的文字
 * @param isShowContent 是否显示输入的明文,true=明文，false=密文，null=禁用输入框
 * @param autoFocus 是否自动让输入框成为焦点，默认否
 * @param maxLength 输入限制的最大值，默认无限制
 * @param onOverLimit 超过限制后的回调
 * @param isShowClear 是否显示清除输入框按钮
 * @param onTextChange 输入框文本变化回调
 */
class InputContent(
    val hint: String? = null,
    val text: String? = null,
    val isShowContent: Boolean? = true,
    val autoFocus: Boolean = false,
    val maxLength: Int? = null,
    val onOverLimit: (() -> Unit)? = null,
    val isShowClear: Boolean = false,
    val onTextChange: ((String) -> Unit)? = null
) : DialogContent
