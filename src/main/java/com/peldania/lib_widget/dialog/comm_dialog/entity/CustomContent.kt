package com.peldania.lib_widget.dialog.comm_dialog.entity

import androidx.databinding.ViewDataBinding
import content.DialogContent

/**
 * 自定义的dialog内容
 *
 * @param binding 用于弹窗显示内容的ViewDataBinding
 * @param initView 初始化View
 * @param initData 初始化数据
 */
class CustomContent<T : ViewDataBinding>(
    val binding: T,
    val initView: ((T) -> Unit)? = null,
    val initData: ((T) -> Unit)? = null,
) : DialogContent
