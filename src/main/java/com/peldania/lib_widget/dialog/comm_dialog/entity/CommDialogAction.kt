package com.peldania.lib_widget.dialog.comm_dialog.entity

/**
 * 通用弹窗右边按钮item
 *
 * @param text 显示的文本
 * @param onClick 点击事件，可以为空
 * @param isDestructiveAction 是否破坏性动作，文字颜色：正常|破坏性，默认为正常
 * @param linkWithInput 是否和输入内容联动，未输入内容时不可点击
 * @param conformAutoHide 点击事件后是否隐藏弹窗，默认隐藏
 */
data class CommDialogAction(
    val text: String,
    val onClick: (() -> Unit)? = null,
    val isDestructiveAction: Boolean = false,
    val linkWithInput: Boolean = false,
    val conformAutoHide: Boolean = true
)
