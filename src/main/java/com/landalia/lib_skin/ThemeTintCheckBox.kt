/*
 * An AppCompatCheckBox that applies skin colors to its check button and text through
 * SkinViewHelper after each change to its background or button drawable. A reentrancy flag, the
 * per-view autoThemeTint switch and SkinManager's skin switch gate every attempt. The superclass
 * setters run before reapplying, so the helper sees the new drawable. Unlike the factory's check,
 * themeTint defaults to true here when the attribute is missing.
 */
package com.landalia.lib_skin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * 支持皮肤更换的 CheckBox
 * 继承 AppCompatCheckBox，重写 background 和 button 相关方法
 * 确保在动态设置背景和按钮时自动应用皮肤色
 *
 * 皮肤获取帮助类源码： SkinViewHelper
 *
 * 自动为复合按钮和文字应用皮肤色
 * 在 XML 中添加 app:themeTint="true" 即可
 * 或者是 skin:themeTint="true"
 */
@SuppressLint("CustomViewStyleable")
class ThemeTintCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ThemeTintCheckBox"
    }

    /**
     * Turning this on applies the skin at once. Turning it off does not undo colors already
     * applied.
     */
    var autoThemeTint: Boolean = true
        set(value) {
            field = value
            if (value) {
                tryApplySkin()
            }
        }

    /**
     * Stops drawable setters called during skin application from starting it again.
     */
    private var isApplyingSkin = false

    init {
        // Read with defStyleAttr, so a style can also set themeTint. Assigning through the setter
        // applies the skin once construction ends. Setter calls made by the superclass constructor
        // reach tryApplySkin while the backing field still holds the JVM default false, so they
        // return early.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkinViewHelper, defStyleAttr, 0)
        try {
            autoThemeTint = typedArray.getBoolean(R.styleable.SkinViewHelper_themeTint, true)
        } finally {
            typedArray.recycle()
        }
    }

    private fun tryApplySkin() {
        if (isApplyingSkin) {
            return
        }
        if (!autoThemeTint) {
            return
        }
        // With the skin off, nothing is changed or reverted.
        if (!SkinManager.isSkinEnabled()) {
            return
        }
        isApplyingSkin = true
        // The finally block clears the flag even if a helper call throws.
        try {
            // 1. 应用复合按钮（CheckBox/RadioButton）的皮肤色
            SkinViewHelper.applySkinToCompoundButton(this)
            // 2. 应用复合按钮的文字皮肤色
            SkinViewHelper.applySkinToTextView(this)
        } finally {
            isApplyingSkin = false
        }
    }

    override fun setBackground(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackground(background)
            return
        }
        // The superclass sets the drawable first, then the skin is reapplied over it.
        super.setBackground(background)
        tryApplySkin()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setBackgroundDrawable(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackgroundDrawable(background)
            return
        }
        super.setBackgroundDrawable(background)
        tryApplySkin()
    }

    override fun setBackgroundResource(resId: Int) {
        if (isApplyingSkin) {
            super.setBackgroundResource(resId)
            return
        }
        super.setBackgroundResource(resId)
        tryApplySkin()
    }

    /**
     * The button drawable is replaced first, so the compound-button tint is applied to the new
     * drawable.
     */
    override fun setButtonDrawable(drawable: Drawable?) {
        if (isApplyingSkin) {
            super.setButtonDrawable(drawable)
            return
        }
        super.setButtonDrawable(drawable)
        tryApplySkin()
    }

    /**
     * The resource variant follows the same order as the Drawable overload.
     */
    override fun setButtonDrawable(resId: Int) {
        if (isApplyingSkin) {
            super.setButtonDrawable(resId)
            return
        }
        super.setButtonDrawable(resId)
        tryApplySkin()
    }
}
