package com.peldania.lib_base_architecture

import androidx.annotation.StringRes

/**
 * 加载弹框数据
 * @param showType 1 关闭，2 显示
 */
data class LoadingDialogData(
    val showType: Int,
    val text: String? = null,
    @StringRes val msgId: Int? = null,
    @StringRes val timeoutHintTxt: Int? = null
)
