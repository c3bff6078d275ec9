/*
 * Recolors Lottie animations to the skin's primary color. The color comes from value callbacks on
 * content named themefill at any depth. Views are kept in a weakly keyed set, so refreshAll can
 * recolor every still-attached view after a theme change without keeping destroyed views alive.
 * applySkinToViewTree walks a hierarchy and registers each LottieAnimationView it finds. All entry
 * points except unregister return early while SkinManager reports skins disabled.
 */
package com.landalia.lib_skin

import com.airbnb.lottie.model.KeyPath
import android.view.View
import java.util.Collections
import java.util.WeakHashMap
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.raltara.loglibs.RaltaraLogUtils

/**
 * Lottie 工具：统一为 LottieAnimationView 应用主题填充色
 *
 * 通过 KeyPath 的 Value Callback 为特定节点着色
 */
object LottieThemeHelper {
    private const val TAG = "LottieThemeHelper"
    private val targetLottieColors = setOf(0xFF2976FF.toInt())
    
    // 已注册的 LottieView，主题变化时统一刷新
    private val lottieViews: MutableSet<LottieAnimationView> =
        Collections.newSetFromMap(WeakHashMap<LottieAnimationView, Boolean>())

    private fun applyColor(lottieView: LottieAnimationView, color: Int) {
        try {
            // The wildcard matches any nesting depth, so every content named themefill gets the
            // color for both stroke and fill.
            val keyPath = KeyPath("**", "themefill")
            lottieView.addValueCallback(keyPath, LottieProperty.STROKE_COLOR) { color }
            lottieView.addValueCallback(keyPath, LottieProperty.COLOR) { color }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applyColor error: ${e.message}")
        }
    }

    /**
     * 注册 LottieAnimationView，并在 Composition 已就绪时应用当前主题色。
     */
    fun applySkinToLottie(lottieView: LottieAnimationView) {
        if (!SkinManager.isSkinEnabled()) return
        
        try {
            val color = SkinManager.getPrimaryColor()
            
            // 注册以便后续主题变化时刷新
            lottieViews.add(lottieView)

            // Without a loaded composition no callback is added here, but the view stays
            // registered, so a later refreshAll can color it once it has a parent.
            if (lottieView.composition != null) {
                applyColor(lottieView, color)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "applySkinToLottie error: ${e.message}")
        }
    }

    /**
     * 遍历根 View，执行 LottieView 皮肤应用
     */
    fun applySkinToViewTree(root: ViewGroup) {
        if (!SkinManager.isSkinEnabled()) return
        
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is LottieAnimationView) {
                applySkinToLottie(child)
            } else if (child is ViewGroup) {
                applySkinToViewTree(child)
            }
        }
    }

    /**
     * 刷新所有已注册的 LottieView
     */
    fun refreshAll() {
        if (!SkinManager.isSkinEnabled()) return
        // The color is read once, so every view in this pass gets the same value.
        val color = SkinManager.getPrimaryColor()
        val iterator = lottieViews.iterator()
        while (iterator.hasNext()) {
            val lv = iterator.next()
            try {
                // 没有父 View 的控件移出注册表
                if (lv.parent == null) {
                    // Removal goes through the iterator so the loop keeps iterating safely while
                    // it drops detached views.
                    iterator.remove()
                    continue
                }
                applyColor(lv, color)
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "refreshAll error: ${e.message}")
            }
        }
    }
    
    /**
     * 注销 LottieView
     */
    fun unregister(lottieView: LottieAnimationView) {
        lottieViews.remove(lottieView)
    }
}
