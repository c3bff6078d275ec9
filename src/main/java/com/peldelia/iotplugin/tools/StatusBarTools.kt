/*
 * Static helpers that colour or clear the status bar, switch its icons between light and dark, and
 * query the navigation bar, for an Activity, Dialog or Window. Activity overloads take
 * activity.window and delegate to the Window overloads, so both behave the same. Light and dark
 * icon mode each have three routes chosen by a type code: 1 and 2 are reflective vendor routes,
 * and 3 is the platform light-status-bar flag. statusBarLightMode(Activity) tries the routes in
 * turn and returns the code that worked, so callers can pass it back to statusBarDarkMode later.
 * Most reflection failures are caught and reported as false or ignored.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import java.lang.reflect.Method

class StatusBarTools {
    companion object {
        // 改变状态栏颜色
        private fun changeStatusColor(activity: Activity, color: Int) {
            val window: Window = activity.window
            // Int.MIN_VALUE sets only the top bit of the window flags. The transparency helpers
            // below also add it before they assign statusBarColor.
            window.addFlags(Int.MIN_VALUE)
            try {
                // Reflection on a hidden DecorView field changes its semi-transparent status-bar
                // tint to transparent. If the class or field is absent, the three caught
                // exceptions are ignored and only the colour below is applied.
                val cls = Class.forName("com.android.internal.policy.DecorView")
                val field = cls.getDeclaredField("mSemiTransparentStatusBarColor")
                field.isAccessible = true
                field.setInt(window.decorView, Color.TRANSPARENT) //改为透明
            } catch (e: ClassNotFoundException) {
            } catch (e: IllegalAccessException) {
            } catch (e: NoSuchFieldException) {
            }
            window.statusBarColor = color
        }

        // 检查设备是否有虚拟按键
        private fun checkDeviceHasNavigationBar(context: Context): Boolean {
            // Starts from false, so a missing config_showNavigationBar resource (id 0) reports no
            // navigation bar unless the system property below overrides it.
            var hasNavigationBar = false
            val rs: Resources = context.resources
            val id: Int = rs.getIdentifier("config_showNavigationBar", "bool", "android")
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id)
            }
            try {
                // The qemu.hw.mainkeys property overrides the resource result: "1" forces false,
                // "0" forces true, and any other value keeps the resource result. Any reflection
                // error is swallowed and also keeps it.
                val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                val m: Method = systemPropertiesClass.getMethod("get", String::class.java)
                val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
                if ("1" == navBarOverride) {
                    hasNavigationBar = false
                } else if ("0" == navBarOverride) {
                    hasNavigationBar = true
                }
            } catch (e: Exception) {
            }
            return hasNavigationBar
        }

        /**
         * 设置Android状态栏和小米状态栏的色调(白色)
         *
         * @param activity
         * @param dark     是否把状态栏字体及图标颜色设置为深色
         * @return 是否设置成功
         */
        fun MIUISetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
            // Delegates to the private Window overload, which returns false when the vendor class,
            // field or method cannot be found.
            return MIUISetStatusBarLightMode(activity.window, dark)
        }

        /**
         * 设置Android状态栏和Flyme状态栏的色调(白色)
         *
         * @param activity
         * @param dark     是否把状态栏字体及图标颜色设置为深色
         * @return 是否设置成功
         */
        fun flymeSetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
            return flymeSetStatusBarLightMode(activity.window, dark)
        }

        // 获取虚拟按键的高度
        fun getNavigationBarHeight(context: Context): Int {
            var navigationBarHeight = 0
            if (checkDeviceHasNavigationBar(context)) {
                val rs = context.resources
                val id = rs.getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) {
                    navigationBarHeight = rs.getDimensionPixelSize(id)
                }
            }
            return navigationBarHeight
        }

        // 判断虚拟按键栏是否可见
        fun isNavigationBarVisible(window: Window): Boolean {
            var isVisible = false
            val decorView = window.decorView
            // The cast throws ClassCastException if the decor view is not a ViewGroup.
            val viewGroup = decorView as ViewGroup
            val count = viewGroup.childCount
            for (i in 0 until count) {
                val child = viewGroup.getChildAt(i)
                val id = child.id
                // Children without an id are skipped before getResourceEntryName is called. The
                // loop stops at the first visible match.
                if (id != View.NO_ID && "navigationBarBackground" == viewGroup.resources
                        .getResourceEntryName(id)
                ) {
                    if (child.visibility == View.VISIBLE) {
                        isVisible = true
                        break
                    }
                }
            }
            return if (isVisible) {
                val systemUiVisibility = viewGroup.systemUiVisibility
                // Example: flags holding HIDE_NAVIGATION (0x2) mask to 2, so the result is false
                // even though the background view is shown.
                val hideNavigation = systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                hideNavigation == 0
            } else {
                false
            }
        }

        fun setActivityNavigationBarColor(window: Window, color: Int) {
            window.navigationBarColor = color
        }

        // 设置状态栏颜色
        fun setStatusBarColor(activity: Activity, colorId: Int) {
            val window = activity.window
            setStatusBarColor(window, colorId)
        }

        // 设置状态栏全透明
        fun setStatusBarFullTransparent(activity: Activity) {
            val window = activity.window
            // FLAG_TRANSLUCENT_STATUS is cleared first because the platform ignores statusBarColor
            // while it is set. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the
            // status bar, unlike transparencyBar, which sets only LAYOUT_STABLE.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // This replaces every systemUiVisibility bit, dropping a light-status-bar flag set
            // earlier, so apply light mode after this call.
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.addFlags(Int.MIN_VALUE)
            window.statusBarColor = Color.TRANSPARENT
        }

        fun setTranslucentStatus(dialog: Dialog) {
            // A dialog without a window makes this a no-op. Unlike the other helpers, it does not
            // clear FLAG_TRANSLUCENT_STATUS.
            val window = dialog.window ?: return
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(Int.MIN_VALUE)
            window.statusBarColor = Color.TRANSPARENT
        }

        // 状态栏模式为“深色模式”; type: 1 MIUI, 2 Flyme, 3 原生
        fun statusBarDarkMode(activity: Activity, type: Int) {
            // The type codes match those returned by statusBarLightMode(Activity); any other value
            // does nothing.
            when (type) {
                1 -> {
                    MIUISetStatusBarLightMode(activity, false)
                }
                2 -> {
                    flymeSetStatusBarLightMode(activity.window, false)
                }
                3 -> {
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every systemUiVisibility bit,
                    // including the layout flags set by setStatusBarFullTransparent, not only the
                    // light-status-bar bit.
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
                else -> {
                }
            }
        }

        // 状态栏模式为“浅色模式”
        @SuppressLint("InlinedApi")
        fun statusBarLightMode(activity: Activity, type: Int) {
            statusBarLightMode(activity.window, type)
        }

        // 状态栏设置为透明
        fun transparencyBar(activity: Activity) {
            transparencyBar(activity.window)
        }

        /**
         * 设置 windows 中的小米状态栏模式
         */
        private fun MIUISetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
            // Returns true only if the reflective setExtraFlags call succeeds. Any failure there
            // returns false at once and skips the platform flag step below.
            var result = false
            if (window != null) {
                val clazz: Class<*> = window.javaClass
                try {
                    val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                    val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    // EXTRA_FLAG_STATUS_BAR_DARK_MODE is a static field, so the object passed to
                    // getInt is ignored.
                    val darkModeFlag = field.getInt(layoutParams)
                    val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    // Dark passes the flag as both arguments; light passes 0 followed by the flag.
                    if (dark) {
                        extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                    } else {
                        extraFlagField.invoke(window, 0, darkModeFlag)
                    }
                    result = true
                } catch (e: Exception) {
                    return result
                }

                try {
                    // Also writes the platform flag, which replaces all other systemUiVisibility
                    // bits on the decor view.
                    if (dark) {
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        result = true
                    } else {
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        result = true
                    }
                } catch (e: Exception) {
                }
            }
            return result
        }

        /**
         * 设置Window的状态栏颜色
         *
         * @param activityWindow 需要设置的窗口
         * @param colorId        颜色值
         */
        private fun setStatusBarColor(activityWindow: Window, colorId: Int) {
            activityWindow.statusBarColor = colorId
        }

        /**
         * 将指定Window的状态栏透明化
         *
         * @param window 指定的需要设置状态栏透明的窗口
         */
        private fun transparencyBar(window: Window) {
            // Same sequence as setStatusBarFullTransparent but without LAYOUT_FULLSCREEN, so
            // content is not laid out under the status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(Int.MIN_VALUE)
            window.statusBarColor = Color.TRANSPARENT
        }

        /**
         * 设置 windows 中的 Flyme 设备的状态栏模式
         */
        fun flymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
            var result = false
            if (null != window) {
                // getDeclaredField throws when a field is absent, and every exception leaves
                // result false.
                try {
                    val lp = window.attributes
                    val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                    val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                    darkFlag.isAccessible = true
                    meizuFlags.isAccessible = true
                    // The bit is a static field, so null is passed. meizuFlags is a per-instance
                    // field read from this window's own attributes.
                    val bit = darkFlag.getInt(null)
                    var value = meizuFlags.getInt(lp)
                    // Example: value 0b1000 with bit 0b0001 becomes 0b1001 for dark and back to
                    // 0b1000 for light; the other bits are kept.
                    if (dark) {
                        value = value or bit
                    } else {
                        value = value and bit.inv()
                    }
                    meizuFlags.setInt(lp, value)
                    // Assigning attributes hands the edited LayoutParams back to the window, which
                    // is what makes the change take effect.
                    window.attributes = lp
                    result = true
                } catch (e: Exception) {
                }
            }
            return result
        }

        /**
         * 设置 windows 中的状态栏模式; type: 1 MIUI, 2 Flyme, 3 原生
         */
        @SuppressLint("InlinedApi")
        fun statusBarLightMode(window: Window, type: Int) {
            // Uses the same codes as statusBarDarkMode but requests light mode. The vendor calls'
            // success results are ignored here.
            when (type) {
                1 -> {
                    MIUISetStatusBarLightMode(window, true)
                }
                2 -> {
                    flymeSetStatusBarLightMode(window, true)
                }
                3 -> {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                else -> {
                }
            }
        }

        // 系统的状态构建为"浅色模式"
        fun statusBarLightMode(activity: Activity): Int {
            // Returns which route succeeded, so the caller can later pass it as the type to
            // statusBarDarkMode or statusBarLightMode.
            return statusBarLightMode(activity.window)
        }

        /**
         * 设置 windows 中的状态栏模式
         *
         * @return 1:MIUI设置成功 2:Flyme设置成功 3:android原生状态栏设置成功
         */
        private fun statusBarLightMode(window: Window): Int {
            // Order matters: the first vendor route that reports success wins, and the platform
            // flag is the fallback that always returns 3. A successful type-1 call has already set
            // LIGHT_STATUS_BAR itself.
            return if (MIUISetStatusBarLightMode(window, true)) {
                1
            } else if (flymeSetStatusBarLightMode(window, true)) {
                2
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                3
            }
        }
    }


}
