/*
 * Applies the current skin to views that are created or reused at runtime, not only at inflation.
 * The bind overloads put listeners on a RecyclerView or ViewGroup, so each newly attached or added
 * child goes through SkinViewHelper.applySkin with the incremental flag, but only while
 * SkinManager reports skins enabled. The other helpers build a rounded, stroked selection
 * background from a theme color and recolor the background or progress layer of a ProgressBar
 * drawable. They mutate drawables first, so drawable state shared through the same resource is not
 * recolored.
 */
package com.landalia.lib_skin

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 动态控件换肤助手：在代码创建/复用时增量润色
 */
@Suppress("DEPRECATION")
object DynamicSkinHelper {
    /**
     * 应用皮肤，委托给 SkinViewHelper
     */
    @JvmStatic
    fun apply(view: View?) {
        if (view == null) return
        // Unlike the bind listeners, this path does not check SkinManager.isSkinEnabled before
        // delegating.
        SkinViewHelper.applySkinToView(view)
    }

    /**
     * 绑定 RecyclerView：在子 View 附加到窗口时回调 applySkin（增量）
     */
    @JvmStatic
    fun bind(recyclerView: RecyclerView) {
        // Recycled children fire this again every time they are reattached, so skinning repeats on
        // each reuse; detaching needs no action.
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (!SkinManager.isSkinEnabled()) return
                SkinViewHelper.applySkin(view, true)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }
    
    /**
     * 绑定 ViewGroup：在子 View 添加时自动润色（增量）
     */
    @JvmStatic
    fun bind(viewGroup: ViewGroup) {
        // A ViewGroup holds a single hierarchy listener, so binding replaces any listener that was
        // already set on the group.
        viewGroup.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child != null && SkinManager.isSkinEnabled()) {
                    SkinViewHelper.applySkin(child, true)
                }
            }
            
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
    }
    
    private fun dp2px(dp: Float): Int {
        // Density comes from the system display metrics, not from the activity's resources.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }
    
    private fun tintProgressDrawable(drawable: Drawable?, color: Int) {
        if (drawable == null) return
        // A ClipDrawable is unwrapped recursively so the GradientDrawable inside gets the color;
        // any other type is left unchanged.
        when (drawable) {
            is ClipDrawable -> tintProgressDrawable(drawable.drawable, color)
            is GradientDrawable -> drawable.setColor(color)
            // 其他类型暂不处理
        }
    }
    
    // ========== 工具方法 ==========
    
    /**
     * 创建选中（细边+浅底）背景
     * @param themeColor 主题色
     * @param radius 圆角半径 (dp)
     * @param solidColor 可选的纯色底色；若传入则忽略 themeColor 自动计算的浅色
     */
    fun createSelectedBackground(themeColor: Int, radius: Int, @ColorInt solidColor: Int? = null): GradientDrawable {
        // Example: an opaque theme color (alpha 255) gives a fill alpha of 25 after truncation,
        // while a fully transparent theme color gives 0.
        val alpha = (Color.alpha(themeColor) * 0.10).toInt()
        // When solidColor is given, it replaces the computed tint entirely.
        val fillColor = solidColor ?: Color.argb(alpha, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
        
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // radius is in dp and is converted to pixels, and the stroke is always 1 dp wide in
            // the full theme color.
            cornerRadius = dp2px(radius.toFloat()).toFloat()
            setColor(fillColor)
            setStroke(dp2px(1f), themeColor)
        }
    }
    
    /**
     * 设置进度条背景色
     */
    fun setProgressBackgroundColors(progressBar: ProgressBar, progressColor: Int) {
        val layerDrawable = progressBar.progressDrawable ?: return
        // Mutated before the lookup so that recoloring affects only this ProgressBar and not every
        // user of the same drawable resource.
        layerDrawable.mutate()
        if (layerDrawable is LayerDrawable) {
            // 特别处理背景层
            val progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background)
            // If there is no layer with the background id, nothing is changed; the same holds for
            // non-layer drawables.
            if (progressDrawable != null) {
                progressDrawable.mutate()
                tintProgressDrawable(progressDrawable, progressColor)
            }
        }
    }
    
    /**
     * 设置进度条前景色
     */
    fun setProgressColors(progressBar: ProgressBar, progressColor: Int) {
        val layerDrawable = progressBar.progressDrawable ?: return
        layerDrawable.mutate()
        if (layerDrawable is LayerDrawable) {
            // 设置前景层
            val progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
            if (progressDrawable != null) {
                progressDrawable.mutate()
                tintProgressDrawable(progressDrawable, progressColor)
            }
        }
    }
}
