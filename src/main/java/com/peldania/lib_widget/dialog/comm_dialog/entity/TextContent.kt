package com.peldania.lib_widget.dialog.comm_dialog.entity

import content.DialogContent

/**
 * 通用弹窗中间的说明文本
 *
 * @param text 显示的文本
 */
class TextContent(
    val text: String? = null,
) : DialogContent
