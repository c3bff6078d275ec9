/*
 * Installs a ThemeImageViewFactory into an activity's LayoutInflater and passes the existing
 * Factory2 to the wrapper's constructor. Calling it again is harmless, because a factory already
 * of that type is left alone. LayoutInflater's public setter throws IllegalStateException once a
 * factory has been set. So when a factory is already present, the private fields are written
 * through reflection, and the same path is the fallback if the setter throws. Every failure is
 * logged and none is rethrown, so install never fails the caller.
 */
package com.landalia.lib_skin

import android.app.Activity
import android.view.LayoutInflater
import com.raltara.loglibs.RaltaraLogUtils

/**
 * 为 Activity 的 LayoutInflater 安装 ThemeImageViewFactory（包装原有的 Factory2）。
 */
object ImageViewFactoryInstaller {
    private const val TAG = "ImageViewFactoryInstaller"

    @JvmStatic
    fun install(activity: Activity) {
        val inflater = activity.layoutInflater
        val existing = inflater.factory2
        // Skips re-installation so that repeated install calls do not nest one wrapper inside
        // another.
        if (existing is ThemeImageViewFactory) return

        // existing may be null, and in that case the wrapper has no delegate.
        val wrapped = ThemeImageViewFactory(existing)
        
        // 优先使用 API 设置，失败时才用反射兜底
        if (existing != null) {
            // 注意：Factory 已设置，必须用反射清除 mFactorySet 才能替换
            setFactoryViaReflection(inflater, wrapped)
            // Returns whether or not reflection succeeded; if it fails, the original factory stays
            // in place and the failure is visible only in the log.
            return
        }
        
        // Factory 未设置：尝试用 API，失败则反射兜底
        try {
            inflater.factory2 = wrapped
        } catch (e: IllegalStateException) {
            RaltaraLogUtils.e(TAG, "Failed to set factory2, fallback to reflection", e)
            setFactoryViaReflection(inflater, wrapped)
        }
    }
    
    /**
     * 反射设置 LayoutInflater factory（需要清除 mFactorySet 标志）
     */
    private fun setFactoryViaReflection(inflater: LayoutInflater, wrapped: LayoutInflater.Factory2) {
        try {
            val mFactorySetField = LayoutInflater::class.java.getDeclaredField("mFactorySet")
            mFactorySetField.isAccessible = true
            // Failure to clear this flag is only logged, and the field writes below are still
            // attempted.
            mFactorySetField.setBoolean(inflater, false)
        } catch (e: Exception) {
            RaltaraLogUtils.w(TAG, "Failed to clear mFactorySet", e)
        }
        
        try {
            // 设置 mFactory2
            val mFactory2Field = LayoutInflater::class.java.getDeclaredField("mFactory2")
            mFactory2Field.isAccessible = true
            mFactory2Field.set(inflater, wrapped)
            
            // 兜底：同时设置 mFactory
            try {
                val mFactoryField = LayoutInflater::class.java.getDeclaredField("mFactory")
                mFactoryField.isAccessible = true
                // mFactory also points at the wrapper, which works because Factory2 extends
                // Factory.
                mFactoryField.set(inflater, wrapped)
            } catch (e: Exception) {
                RaltaraLogUtils.w(TAG, "Failed to set mFactory", e)
            }
            
            RaltaraLogUtils.i(TAG, "Factory replaced successfully via reflection")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "Failed to replace factory via reflection", e)
        }
    }
}
