/*
 * Adjusts the system bars of an Activity, Dialog or Window: status and navigation bar colours,
 * transparent or full-screen layout, dark or light status-bar icons, and bar heights. Dark-icon
 * mode has three routes chosen by an integer type: 1 uses MIUISetStatusBarLightMode, 2 uses
 * flymeSetStatusBarLightMode, and 3 sets the platform system UI flag. statusBarLightMode(Window)
 * tries these in that order and returns the code of the first that succeeds, so a caller can keep
 * that code and pass it back to statusBarLightMode or statusBarDarkMode later. The vendor routes
 * reach hidden fields and methods by reflection and swallow every exception, reporting failure
 * only through their Boolean result.
 */
package com.landalia.base_utils.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtils {
    /**
     * 更改状态栏颜色
     */
    private fun changeStatusColor(activity: Activity, color: Int) {
        // The system-bar-background flag must be on for the statusBarColor assignment below to be
        // drawn.
        val window = activity.window
        //活动的window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //添加flag去告诉window，负责去绘制背景，并且要去处理系统状态栏
        try {
            // If this class or field is absent on the running build, the catches skip the overlay
            // reset and only the final colour assignment takes effect.
            val aClass = Class.forName("com.android.internal.policy.DecorView")
            //反射获取这个类com.android.internal.policy.DecorView
            val field = aClass.getDeclaredField("mSemiTransparentStatusBarColor")
            //反射拿到他的一个半透明状态栏颜色的int值
            field.isAccessible = true
            //允许访问
            field.setInt(window.decorView, Color.TRANSPARENT)
            //这个字段set进去，把他变为透明的颜色。
        } catch (e: ClassNotFoundException) {
            //catch的这些exception都是可以处理的，因为我们不知道是否这个类每个版本中，所有的vendor中，都一定有。
        } catch (e: IllegalAccessException) {
        } catch (e: NoSuchFieldException) {
        }
        // Runs whether or not the reflective reset succeeded.
        window.statusBarColor = color
    }

    /**
     * 检查是否有虚拟按键
     */
    private fun checkDeviceHasNavigationBar(context: Context): Boolean {
        // Starts from the framework's config_showNavigationBar resource; an id of 0 means the
        // resource is absent and leaves the result false.
        var hasNavigationBar = false
        val rs = context.resources
        val id = rs.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id)
        }
        try {
            // The system property read by reflection overrides the resource: "1" forces false and
            // "0" forces true. Any other value, or any failure, keeps the resource result.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            //反射主要是为了获取在android系统中出厂的时候，是否有导航栏
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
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
     * 设置MIUI状态栏字体颜色
     */
    private fun MIUISetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            // Reads the dark-mode flag from a vendor LayoutParams class, then calls
            // setExtraFlags(value, mask) on the window with the flag as mask. Passing the flag as
            // value sets it, and passing 0 clears it.
            val clazz: Class<*> = window.javaClass
            try {
                val layoutParams =
                    Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field =
                    layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField =
                    clazz.getMethod(
                        "setExtraFlags",
                        Int::class.java,
                        Int::class.java
                    )
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
                }
                // Success is decided by the reflective call alone. The platform flag set next
                // replaces the whole systemUiVisibility value rather than adding one bit.
                result = true
                //同时用系统API设置状态栏字体颜色，两个方式都要加上
                if (dark) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                }
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * 设置FlyMe状态栏字体颜色
     */
    fun flymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                // Toggles one bit in a vendor field of the window attributes. For example, with
                // bit 0b100 and value 0b001, dark gives 0b101 and light gives 0b001 and not 0b100,
                // which is 0b001.
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // Null receiver because the flag is read from a static field.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) value or bit else value and bit.inv()
                meizuFlags.setInt(lp, value)
                // Assigning the attributes back is what pushes the changed flags to the window.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
            }
        }
        return result
    }


    @SuppressLint("InlinedApi")
    fun statusBarLightMode(activity: Activity, type: Int) {
        val window = activity.window
        statusBarLightMode(window, type)
    }

    /**
     * 状态栏字体恢复为浅色
     *
     * @param type 1 小米, 2 魅族, 3 原生
     */
    fun statusBarDarkMode(activity: Activity, type: Int) {
        // Type 1 goes through the Activity overload, and any type other than 1, 2 or 3 does
        // nothing. Type 3 resets systemUiVisibility entirely, which clears layout flags as well as
        // the light-status-bar flag.
        when (type) {
            1 -> {
                MIUISetStatusBarLightMode(activity, false)
                return
            }
            2 -> {
                flymeSetStatusBarLightMode(activity.window, false)
                return
            }
            3 -> {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                return
            }
        }
    }

    /**
     * 修改状态栏为全透明
     *
     * @param activity
     */
    fun transparencyBar(activity: Activity) {
        val window = activity.window
        transparencyBar(window)
    }

    fun MIUISetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        return MIUISetStatusBarLightMode(activity.window, dark)
    }

    fun flymeSetStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        return flymeSetStatusBarLightMode(activity.window, dark)
    }

    /**
     * Returns 0 when no navigation bar is detected or the framework dimen is missing; otherwise it
     * returns that dimen in pixels.
     */
    fun getNavigationBarHeight(context: Context): Int {
        if (checkDeviceHasNavigationBar(context)) {
            val resources = context.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                //获取NavigationBar的高度
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    /**
     * 获取状态栏高度，
     *
     * @param context
     * @return 单位：px
     */
    @Deprecated("存在兼容性问题，使用第三方UltimateBarX替换")
    @SuppressLint("PrivateApi")
    fun getStatusBarHeight(context: Context?): Int {
        var statusBarHeight = 0
        try {
            // Reads an internal dimen id by reflection. Any failure is printed and yields 0, and a
            // null context also yields 0.
            val clz = Class.forName("com.android.internal.R\$dimen")
            //获取R.dimen类
            val dimenInstance = clz.newInstance()
            //获取对象
            val field = clz.getField("status_bar_height")
            //获取属性对象
            val temp = field[dimenInstance] ?: return 0
            // The field holds the resource id, which is converted to Int through its string form.
            val id = temp.toString().toInt()
            statusBarHeight = context?.resources?.getDimensionPixelSize(id) ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    /**
     * 第一种.全透，子布局控制好后的显示效果。
     *
     * @param window
     */
    private fun transparencyBar(window: Window) {
        // Clearing the translucent flag and drawing bar backgrounds lets the transparent colour
        // show. LAYOUT_STABLE without LAYOUT_FULLSCREEN does not move content under the bar,
        // unlike setStatusBarFullTransparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //取消设置Window半透明的Flag
        window.decorView
            .systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE //设置系统UI元素的可见性
        //确保在状态栏上绘制背景 （上面设置了透明，这部分并没有透明）
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT
    }


    fun setStatusBarColor(activity: Activity, colorId: Int) {
        val window = activity.window
        setStatusBarColor(window, colorId)
    }

    private fun setStatusBarColor(window: Window, colorId: Int) {
        // The value is assigned as a colour directly, so callers must pass a resolved ARGB int,
        // not a resource id.
        window.statusBarColor = colorId
    }

    fun setActivityNavigationBarColor(window: Window, color: Int) {
        window.navigationBarColor = color
    }


    /**
     * @param type 1 小米, 2 魅族, 3 原生
     */
    @SuppressLint("InlinedApi")
    fun statusBarLightMode(window: Window, type: Int) {
        // An unknown type leaves the window unchanged. Types 1 and 2 ignore the reflective result,
        // so a failed vendor route is not followed by the platform flag.
        when (type) {
            2 -> {
                flymeSetStatusBarLightMode(window, true)
                return
            }
            1 -> {
                MIUISetStatusBarLightMode(window, true)
                return
            }
            3 -> {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                return
            }
        }
    }


    fun statusBarLightMode(activity: Activity): Int {
        val window = activity.window
        return statusBarLightMode(window)
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @return 一Flag 值 1 小米, 2 魅族 3 未知
     */
    private fun statusBarLightMode(window: Window): Int {
        // Order matters: the platform flag is used only when both reflective routes fail. For
        // example, on a device with neither vendor class, both calls return false and 3 is
        // returned.
        if (MIUISetStatusBarLightMode(window, true)) {
            return 1
        } else if (flymeSetStatusBarLightMode(window, true)) {
            return 2
        } else {
            //这里是系统level23及以后原生支持设置text的颜色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            return 3
        }
    }

    fun setTranslucentStatus(dialog: Dialog) {
        // A dialog without a window is skipped. Otherwise these are the transparencyBar steps,
        // minus clearing the translucent flag.
        val window = dialog.window ?: return
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置 沉浸式状态栏
     */
    fun setStatusBarFullTransparent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //取消设置Window半透明的Flag
        // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, so the layout has
        // to leave room for the bar itself.
        window.decorView
            .systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //确保在状态栏上绘制背景 （上面设置了透明，这部分并没有透明）
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //设置状态栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT
    }
}
