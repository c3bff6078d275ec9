/*
 * Lottie view that reapplies the theme whenever its animation or static content changes, choosing
 * one of two helpers by source. Animation changes and each completed composition load go to
 * LottieThemeHelper. Background and image-resource changes go to the image-view path of
 * SkinViewHelper. Both run inside tryApplySkin, which checks autoThemeTint and SkinManager and
 * raises isApplyingSkin so that setter calls made by a helper pass straight to super.
 */
package com.landalia.lib_skin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * 支持主题换肤的LottieAnimationView
 * 功能：
 * 1. 自动换肤
 * 2. 可配置开关
 */
@SuppressLint("CustomViewStyleable")
class ThemeTintLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    // 是否启用自动换肤
    var autoThemeTint: Boolean = true
        set(value) {
            field = value
            if (value) {
                // Turning the switch on treats the content as animation and uses the Lottie
                // helper.
                tryApplySkin(true)
            }
        }
    // 防止递归标志
    private var isApplyingSkin = false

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
        
        // 监听Lottie动画加载
        addLottieOnCompositionLoadedListener {
            tryApplySkin(true)
        }
    }

    private fun tryApplySkin(isAnimation: Boolean) {
        if (!isApplyingSkin && autoThemeTint && SkinManager.isSkinEnabled()) {
            isApplyingSkin = true
            try {
                if (isAnimation) {
                    LottieThemeHelper.applySkinToLottie(this)
                } else {
                    SkinViewHelper.applySkinToImageView(this)
                }
            } finally {
                // Cleared in finally so a failing helper cannot leave every later pass blocked.
                isApplyingSkin = false
            }
        }
    }

    // ============ 拦截影响皮肤显示的方法 ============

    override fun setAnimation(assetName: String?) {
        // 如果正在应用皮肤，调用 super 避免递归
        if (isApplyingSkin) {
            super.setAnimation(assetName)
            return
        }
        super.setAnimation(assetName)
        // This immediate pass may run before the composition is available; the load listener
        // covers that case.
        tryApplySkin(true)
    }

    override fun setBackground(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackground(background)
            return
        }
        super.setBackground(background)
        // false routes the pass to SkinViewHelper.applySkinToImageView instead of the Lottie
        // helper.
        tryApplySkin(false)
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(background: Drawable?) {
        if (isApplyingSkin) {
            super.setBackgroundDrawable(background)
            return
        }
        super.setBackgroundDrawable(background)
        tryApplySkin(false)
    }

    override fun setBackgroundResource(resid: Int) {
        if (isApplyingSkin) {
            super.setBackgroundResource(resid)
            return
        }
        super.setBackgroundResource(resid)
        tryApplySkin(false)
    }

    override fun setImageResource(resId: Int) {
        if (isApplyingSkin) {
            super.setImageResource(resId)
            return
        }
        super.setImageResource(resId)
        tryApplySkin(false)
    }

    companion object {
        private const val TAG = "ThemeTintLottieAnimationView"
    }
}
