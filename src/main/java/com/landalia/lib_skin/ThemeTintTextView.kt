/*
 * A TextView that reapplies the skin through SkinViewHelper.applySkinToTextView when it is
 * attached and whenever its background or text color is set through one of the overridden setters,
 * as long as autoThemeTint is on and SkinManager reports skinning enabled. The isApplyingSkin flag
 * stops recursion: while the helper runs, the setters it calls only forward to super. During
 * construction the themeTint and originalStrokeColor attributes are read. Assigning autoThemeTint
 * there already runs a first skin pass. A GradientDrawable background then gets a 1dp stroke in
 * the primary color.
 */
package com.landalia.lib_skin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * @description 支持主题换肤和描边颜色保护的TextView
 */
@SuppressLint("CustomViewStyleable")
class ThemeTintTextView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * True only while applySkinToTextView runs, so backgrounds or colors set by the helper do not
     * call tryApplySkin again and recurse.
     */
    private var isApplyingSkin = false // 添加标志位防止循环调用

    /**
     * Setting it to true runs a skin pass at once; setting it to false only stops later passes and
     * leaves the current colors as they are.
     */
    var autoThemeTint: Boolean = true
        set(value) {
            field = value
            if (value) {
                tryApplySkin()
            }
        }

    /**
     * 1dp is converted to pixels and truncated, e.g. 2.75 px on a density 2.75 screen becomes 2.
     */
    val strokeWidthPx: Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, resources.displayMetrics)
                    .toInt()
    /**
     * Read from originalStrokeColor with a default of 0; it only decides whether the stroke is
     * drawn, while the stroke itself uses the primary color.
     */
    var strokeColor: Int? = null


    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SkinViewHelper,
            defStyleAttr,
            0
        )
        try {
            // This assignment goes through the setter, so a skin pass may run here, before the
            // stroke below is added.
            autoThemeTint = typedArray.getBoolean(R.styleable.SkinViewHelper_themeTint, true)

            strokeColor = typedArray.getColor(R.styleable.SkinViewHelper_originalStrokeColor, 0)
        } finally {
            typedArray.recycle()
        }

        // 设置描边颜色
        if (strokeColor ==null ||(strokeColor != null && strokeColor != 0)) {
            // Only GradientDrawable backgrounds get the stroke; any other drawable, or no
            // background, is left untouched.
            val background = this.background
            if (background is GradientDrawable) {
                // mutate keeps the stroke from spreading to other views that share this drawable's
                // state.
                val newBackground = background.mutate() as GradientDrawable
                // 描边宽度和颜色
                val colorPrimary = SkinManager.getPrimaryColor();
                newBackground.setStroke(strokeWidthPx, colorPrimary)
                // This goes through the overridden setBackground with isApplyingSkin false, so it
                // triggers another skin pass.
                this.background = newBackground
            }
        }
    }

    /**
     * 统一的皮肤应用方法
     */
    private fun tryApplySkin() {
        // All three must hold: no pass already in progress, tinting on for this view, and skinning
        // enabled globally.
        if (!isApplyingSkin && autoThemeTint && SkinManager.isSkinEnabled()) {
            isApplyingSkin = true
            try {
                SkinViewHelper.applySkinToTextView(this)
            } finally {
                // Cleared in finally so that a throwing helper does not leave every later setter
                // skipping skin passes.
                isApplyingSkin = false
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The skin is applied again each time the view enters a window.
        tryApplySkin()
    }

    // 无论是哪个API调用，都会重新应用皮肤
    override fun setBackground(background: Drawable?) {
        if (isApplyingSkin) {
            // 内部调用不触发二次应用
            super.setBackground(background)
        } else {
            // 外部调用时重新应用
            super.setBackground(background)
            // Runs after super so the helper sees the background just set.
            tryApplySkin()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackgroundDrawable(background)
        } else {
            super.setBackgroundDrawable(background)
            tryApplySkin()
        }
    }

    override fun setBackgroundResource(resid: Int) {
        if (isApplyingSkin) {
            super.setBackgroundResource(resid)
        } else {
            super.setBackgroundResource(resid)
            tryApplySkin()
        }
    }

    /**
     * The same pattern as the background setters: a plain set during a skin pass, otherwise set
     * and then reskin.
     */
    override fun setTextColor(color: Int) {
        if (isApplyingSkin) {
            super.setTextColor(color)
        } else {
            super.setTextColor(color)
            tryApplySkin()
        }
    }

    override fun setTextColor(colors: ColorStateList?) {
        if (isApplyingSkin) {
            super.setTextColor(colors)
        } else {
            super.setTextColor(colors)
            tryApplySkin()
        }
    }

    fun isSameColor(color1: Int): Boolean {
        // Alpha is masked off and only the RGB bits are compared, so 0x802976FF and 0xFF2976FF
        // both return true.
        val maskedColor = color1 and 0x00FFFFFF
        return maskedColor == 0x002976FF
    }

    companion object {
        private const val TAG = "ThemeTintTextView"
    }
}
