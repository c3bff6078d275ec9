/*
 * Radio button that re-themes itself after its background or button drawable changes. It does this
 * by running two shared helpers, the compound-button one and then the text-view one, inside a
 * single guarded pass. The pass runs only while autoThemeTint and SkinManager allow it, and
 * isApplyingSkin makes setters called by either helper go straight to super.
 */
package com.landalia.lib_skin

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * 支持主题换肤的AppCompatRadioButton
 */
class ThemeTintRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    // 是否启用自动换肤
    var autoThemeTint: Boolean = true
        set(value) {
            field = value
            if (value) {
                tryApplySkin()
            }
        }
    // 防止递归标志
    private var isApplyingSkin = false

    /**
     * The platform radioButtonStyle is the defStyleAttr, so themeTint can also come from that
     * theme style; it defaults to true.
     */
    init {
        // 解析自定义属性
        val typedArray = context.obtainStyledAttributes(
            attrs, 
            R.styleable.SkinViewHelper, 
            defStyleAttr, 
            0
        )
        try {
            autoThemeTint = typedArray.getBoolean(
                R.styleable.SkinViewHelper_themeTint, 
                true
            )
        } finally {
            typedArray.recycle()
        }
    }

    private fun tryApplySkin() {
        if (!isApplyingSkin && autoThemeTint && SkinManager.isSkinEnabled()) {
            isApplyingSkin = true
            try {
                // Both calls share one raised flag, so changes either helper makes to this button
                // do not trigger a nested pass.
                SkinViewHelper.applySkinToCompoundButton(this)
                SkinViewHelper.applySkinToTextView(this)
            } finally {
                isApplyingSkin = false
            }
        }
    }

    override fun setBackground(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackground(background)
            return
        }
        super.setBackground(background)
        tryApplySkin()
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackgroundDrawable(background)
            return
        }
        super.setBackgroundDrawable(background)
        tryApplySkin()
    }

    override fun setButtonDrawable(drawable: Drawable?) {
        if (isApplyingSkin) {
            super.setButtonDrawable(drawable)
            return
        }
        super.setButtonDrawable(drawable)
        tryApplySkin()
    }

    /**
     * The resource overload is intercepted separately from the Drawable overload, so each entry
     * point triggers a pass after super stores the drawable.
     */
    override fun setButtonDrawable(resId: Int) {
        if (isApplyingSkin) {
            super.setButtonDrawable(resId)
            return
        }
        super.setButtonDrawable(resId)
        tryApplySkin()
    }

    companion object {
        private const val TAG = "ThemeTintRadioButton"
    }
}
