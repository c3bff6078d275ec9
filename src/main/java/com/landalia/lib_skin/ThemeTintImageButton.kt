/*
 * Extends the AppCompat image button so that whenever one of its overridden image or background
 * setters runs, the shared skin helper is applied to it again. Each override first lets the
 * superclass store the new content and then calls tryApplySkin. That call acts only when
 * autoThemeTint and SkinManager both allow it. The isApplyingSkin flag is raised around the helper
 * call, so any setter the helper calls on this button goes straight to super instead of starting
 * another pass.
 */
package com.landalia.lib_skin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * 支持主题换肤的AppCompatImageButton
 */
class ThemeTintImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    // 是否启用自动换肤
    var autoThemeTint: Boolean = true
        set(value) {
            // Only turning the switch on triggers a pass; setting it to false stops later passes
            // but does nothing to a tint already applied.
            field = value
            if (value) {
                tryApplySkin()
            }
        }
    // 防止递归标志
    private var isApplyingSkin = false

    /**
     * Both properties are initialized before this block in textual order, so isApplyingSkin is
     * already false when the assignment below reaches the setter; when themeTint is absent or
     * true, a skin pass can run during construction.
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
        // If the superclass constructor calls one of these overrides, the Kotlin fields still hold
        // JVM defaults, so autoThemeTint reads false and no pass runs at that point.
        if (!isApplyingSkin && autoThemeTint && SkinManager.isSkinEnabled()) {
            isApplyingSkin = true
            try {
                // 使用通用ImageView适配方法
                SkinViewHelper.applySkinToImageView(this)
            } finally {
                // Reset in finally so a throwing helper cannot leave the flag stuck and silently
                // block every later pass.
                isApplyingSkin = false
            }
        }
    }

    override fun setBackground(background: Drawable?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setBackground(background)
            return
        }
        super.setBackground(background)
        // 设置背景后，检查是否需要应用皮肤
        tryApplySkin()
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setBackgroundDrawable(background)
            return
        }
        super.setBackgroundDrawable(background)
        tryApplySkin()
    }

    override fun setBackgroundResource(resid: Int) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setBackgroundResource(resid)
            return
        }
        super.setBackgroundResource(resid)
        tryApplySkin()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setImageBitmap(bm)
            return
        }
        super.setImageBitmap(bm)
        tryApplySkin()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setImageDrawable(drawable)
            return
        }
        super.setImageDrawable(drawable)
        tryApplySkin()
    }

    override fun setImageResource(resId: Int) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setImageResource(resId)
            return
        }
        super.setImageResource(resId)
        tryApplySkin()
    }

    override fun setImageURI(uri: android.net.Uri?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setImageURI(uri)
            return
        }
        super.setImageURI(uri)
        tryApplySkin()
    }

    companion object {
        private const val TAG = "ThemeTintImageButton"
    }
}
