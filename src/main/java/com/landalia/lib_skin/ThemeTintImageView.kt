/*
 * Image view that reapplies the shared skin helper whenever its image or background is replaced
 * through one of the overridden setters. Each override stores the content through super, then
 * tryApplySkin runs the helper only if autoThemeTint and SkinManager allow it, while
 * isApplyingSkin short-circuits setter calls made during that pass. It also offers public
 * forceTint methods that recolour drawables directly, using either a given color or the skin's
 * primary color. These methods work on any ImageView passed in, not only on this one.
 */
package com.landalia.lib_skin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 支持主题换肤的AppCompatImageView
 * 功能：
 * 1. 自动换肤：在setImageDrawable后自动应用皮肤tint
 * 2. 可配置开关：通过autoThemeTint控制是否启用换肤
 */
@SuppressLint("CustomViewStyleable")
class ThemeTintImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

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
     * defStyleAttr defaults to 0 here, so themeTint is read only from the XML attributes and any
     * style they name, falling back to true.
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

    /**
     * 检查是否是VectorDrawable
     * 通过类型或类名判断
     */
    private fun isVectorDrawable(drawable: Drawable): Boolean {
        // The name check also matches types that are not VectorDrawable subclasses, such as
        // VectorDrawableCompat or AnimatedVectorDrawable, because their class names contain that
        // substring.
        return drawable is VectorDrawable || 
               drawable.javaClass.name.contains("VectorDrawable")
    }

    private fun tryApplySkin() {
        if (!isApplyingSkin && autoThemeTint && SkinManager.isSkinEnabled()) {
            isApplyingSkin = true
            try {
                // 使用通用ImageView适配方法
                SkinViewHelper.applySkinToImageView(this)
            } finally {
                isApplyingSkin = false
            }
        }
    }
    
    /**
     * 强制应用tint到Drawable
     */
    fun forceTintDrawable(drawable: Drawable, color: Int): Drawable {
        // mutate is called before recolouring so that, for drawables that mutate in place, the
        // change does not spread to other drawables sharing the same constant state.
        drawable.mutate()
        
        if (drawable is VectorDrawable || 
            drawable is VectorDrawableCompat) {
            // VectorDrawable：设置tint
            drawable.setTintList(ColorStateList.valueOf(color))
            // SRC_IN keeps the drawable's alpha and replaces its colours, so a vector icon becomes
            // a solid shape of the given color.
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
        } else if (drawable is GradientDrawable) {
            // A GradientDrawable is refilled with a solid color instead of tinted, replacing any
            // gradient colors it had.
            drawable.setColor(color)
        } else if (drawable is StateListDrawable) {
            // 处理所有状态
            for (i in 0 until drawable.stateCount) {
                val stateDrawable = drawable.getStateDrawable(i)
                if (stateDrawable != null) {
                    // Each state child is recoloured recursively, so nested StateListDrawables are
                    // handled to any depth; any other drawable type, such as a bitmap, is returned
                    // untouched.
                    forceTintDrawable(stateDrawable, color)
                }
            }
        }
        
        return drawable
    }
    
    /**
     * 强制应用tint并替换Drawable
     */
    fun forceTintImageView(imageView: ImageView, color: Int) {
        try {
            // 处理前景Drawable
            val foreground = imageView.drawable
            if (foreground != null) {
                foreground.mutate()
                // The foreground branch covers only vector and gradient drawables; unlike
                // forceTintDrawable, a StateListDrawable image keeps its colors.
                if (isVectorDrawable(foreground)) {
                    foreground.setTintList(ColorStateList.valueOf(color))
                    foreground.setTintMode(PorterDuff.Mode.SRC_IN)
                } else if (foreground is GradientDrawable) {
                    foreground.setColor(color)
                }
                // Setting the drawable back makes the view take up the changed instance. If
                // imageView is this view, the call goes through the override below and can start a
                // skin pass, since isApplyingSkin is not raised here.
                imageView.setImageDrawable(foreground)
            }
            
            // 处理背景Drawable
            val background = imageView.background
            if (background != null) {
                background.mutate()
                if (background is VectorDrawable || 
                    background is VectorDrawableCompat) {
                    background.setTintList(ColorStateList.valueOf(color))
                    background.setTintMode(PorterDuff.Mode.SRC_IN)
                } else if (background is GradientDrawable) {
                    background.setColor(color)
                } else if (background is StateListDrawable) {
                    // Background state lists are walked one level deep only, and their children
                    // are recoloured inline rather than through forceTintDrawable.
                    for (i in 0 until background.stateCount) {
                        val stateDrawable = background.getStateDrawable(i)
                        if (stateDrawable != null) {
                            stateDrawable.mutate()
                            if (isVectorDrawable(stateDrawable)) {
                                stateDrawable.setTintList(ColorStateList.valueOf(color))
                                stateDrawable.setTintMode(PorterDuff.Mode.SRC_IN)
                            } else if (stateDrawable is GradientDrawable) {
                                stateDrawable.setColor(color)
                            }
                        }
                    }
                }
                imageView.background = background
            }
        } catch (e: Exception) {
            // Any exception during recolouring is logged and swallowed, so the view may be left
            // partly tinted.
            RaltaraLogUtils.e(TAG, "forceTintImageView error: ${e.message}")
        }
    }
    
    /**
     * 使用当前皮肤主色强制着色
     */
    fun forceTintImageViewWithTheme(imageView: ImageView) {
        // Does nothing while skinning is disabled; otherwise the current primary color drives
        // forceTintImageView.
        if (!SkinManager.isSkinEnabled()) return
        forceTintImageView(imageView, SkinManager.getPrimaryColor())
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
        // Same guard as the other setters: the flag check lets the skin helper replace the image
        // without looping back into tryApplySkin.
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
        private const val TAG = "ThemeTintImageView"
    }
}
