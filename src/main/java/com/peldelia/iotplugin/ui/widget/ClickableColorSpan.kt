/*
 * A ClickableSpan that passes clicks to an optional listener and draws its text without an
 * underline, in the given color, or in the default link color when that color is 0.
 */
package com.peldelia.iotplugin.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** 创建自定义ClickableSpan */
class ClickableColorSpan(color: Int, onClickListener: View.OnClickListener?): ClickableSpan() {

    /** 颜色，0表示不设置颜色 */
    private var mColor: Int = color

    /** 点击回调 */
    private var mOnClickListener: View.OnClickListener? = onClickListener

    override fun onClick(widget: View) {
        mOnClickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        if (mColor == 0) {
            return
        }
        ds.color = mColor
    }

}
