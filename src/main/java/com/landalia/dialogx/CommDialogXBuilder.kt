/*
 * Holds the settings CommonDialogX reads when binding its view: texts, optional color resources,
 * and flags for the title, the no-remind row, bold OK text and cancel visibility.
 */
package com.landalia.dialogx

import androidx.annotation.ColorRes

/**
 * A value of -1 in either color field means keep the layout's color, and CommonDialogX skips
 * getColor for it.
 */
data class CommDialogXBuilder(
    /** 主标题文案 */
    var title: String? = null,
    /** 内容区文案 */
    var msg: String? = null,
    /** 右按钮文案 */
    var rightBtnTxt: String? = null,
    @ColorRes
    /** 右按钮文案颜色 */
    var rightBtnTxtColor: Int = -1,
    /** 左按钮颜色 */
    @ColorRes
    var leftBtnTxtColor: Int = -1,
    /** 左按钮文案 */
    var leftBtnTxt: String? = null,
    /** 对话框高度 */
    var height: Int = 0,
    /** 是否无标题栏 */
    var isNoTitle: Boolean = false,
    /** 是否有 don't remaind me */
    var noRemind: Boolean = false,
    /** 确认按钮 是否加粗 */
    var isTvOkBold: Boolean? = null,
    /** 取消按钮是否可见 */
    var cancelBtnVisible: Boolean = true,
) {
    /**
     * Read-only aliases that CommonDialogX uses for the left text, the right text and the right
     * color.
     */
    val cancel: String? get() = leftBtnTxt
    val ok: String? get() = rightBtnTxt
    val rightTextColor: Int get() = rightBtnTxtColor
}
