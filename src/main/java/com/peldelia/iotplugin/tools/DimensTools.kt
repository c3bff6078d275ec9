/*
 * Converts between dp, sp and pixels and reads screen geometry: window sizes, status and
 * navigation bar heights, whether a navigation bar exists, and the current orientation. Every
 * member lives in the companion object and keeps no state, so calls can come in any order. The
 * overloads without a Context use BasicCls.getApplication(). Status bar height goes down a chain:
 * getStatusBarHeight calls getStatusBarHeight2, which reads a hidden framework dimen by
 * reflection. If that fails it uses getStatusBarHeight3's public resource lookup, then the dp_40
 * dimen, or 120 when there is no context. Navigation bar height is read only when hasNavBar says
 * the bar exists; hasNavBar combines a framework boolean with a system property override.
 */
package com.peldelia.iotplugin.tools

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Insets
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.ViewConfiguration
import android.view.WindowInsets
import android.view.WindowManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R

class DimensTools {
    companion object {
        const val TAG = "DimensTools"

        /**
         * Reads the "qemu.hw.mainkeys" system property through reflection on the hidden
         * SystemProperties class. Any failure, including a missing class or method, is swallowed
         * and gives null, which hasNavBar treats as "no override".
         */
        private fun getNavBarOverride(): String? {
            try {
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getDeclaredMethod("get", String::class.java)
                m.isAccessible = true
                return m.invoke(null, "qemu.hw.mainkeys") as String
            } catch (e: Throwable) {
            }
            return null
        }

        /**
         * The overloads without a Context take the density from the application returned by
         * BasicCls.getApplication(), so they need that application to be available when called.
         */
        fun dip2px(dpValue: Float): Int {
            return dip2px(BasicCls.getApplication(), dpValue)
        }

        fun dip2px(dpValue: Int) : Int{
            return dip2px(BasicCls.getApplication(), dpValue.toFloat())
        }

        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds half up for non-negative input: 10 dp at density
            // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * Returns the framework's configured bar dimension, not a measured inset. It gives 0 when
         * hasNavBar is false or the "navigation_bar_height" identifier is missing (id 0).
         */
        fun getNavigationBarHeight(): Int {
            if (hasNavBar(BasicCls.getApplication())) {
                val resources: Resources = BasicCls.getApplication().resources
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                //获取NavigationBar的高度
                RaltaraLogUtils.i(TAG, "getNavigationBarHeight resourceId $resourceId")
                val resourceId1 =
                    BasicCls.getApplication().resources
                        .getIdentifier("navigation_bar_height", "dimen", "android")
                RaltaraLogUtils.i(TAG, "getNavigationBarHeight resourceId $resourceId1")
                if (resourceId > 0) {
                    return BasicCls.getApplication().resources.getDimensionPixelSize(resourceId)
                }
            }
            return 0
        }

        /**
         * Starts from the framework "config_showNavigationBar" boolean, then lets the system
         * property override it.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        fun hasNavBar(context: Context): Boolean {
            val res = context.resources
            val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
            if (resourceId != 0) {
                var hasNav = res.getBoolean(resourceId)
                val sNavBarOverride = getNavBarOverride()
                // An override of "1" forces no bar and "0" forces a bar; null or any other value
                // keeps the framework value.
                if ("1" == sNavBarOverride) {
                    hasNav = false
                } else if ("0" == sNavBarOverride) {
                    hasNav = true
                }
                return hasNav
            } else { // Check for keys
                // Without the framework boolean, a device with no permanent menu key is assumed to
                // draw an on-screen bar.
                return !ViewConfiguration.get(context).hasPermanentMenuKey()
            }
        }

        /**
         * Fills the full physical display size in pixels from getRealSize. The context must be
         * non-null, because a null value reaches the non-null cast to WindowManager and throws.
         */
        fun getRealWindowSize(context: Context?) : Point {
            val manager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val outPic = Point()
            display.getRealSize(outPic)
            return outPic
        }

        /**
         * Unlike getRealWindowSize, this reports the DisplayMetrics area of the default display,
         * which may be smaller than the real size. It has the same non-null requirement on
         * context.
         */
        fun getWindowSize(context: Context?) : Point {
            val manager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            return Point(metrics.widthPixels, metrics.heightPixels)
        }

        /**
         * Delegates to getStatusBarHeight2, so callers get its whole fallback chain.
         */
        @SuppressLint("InternalInsetResource")
        fun getStatusBarHeight(context: Context?): Int {
            return getStatusBarHeight2(context)
        }

        /**
         * Looks up the public "status_bar_height" dimen identifier. It can return 0 neither from a
         * missing resource nor from a zero size, because both cases fall to the default below.
         */
        @SuppressLint("InternalInsetResource")
        fun getStatusBarHeight3(context: Context?): Int {
            //直接资源获取方法(推荐)
            var statusBarHeight = 0
            if (context != null) {
                val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
                }
                RaltaraLogUtils.i(TAG, "getStatusBarHeight3 statusBarHeight $statusBarHeight")
            }

            var result = statusBarHeight
            // A null context skips the lookup and gives 120 here. A missing resource with a
            // context gives the dp_40 dimen.
            if (result == 0) { //取默认值
                result = context?.resources?.getDimensionPixelOffset(R.dimen.dp_40) ?: 120
            }
            return result
        }

        /**获取状态栏高度
         */
        @SuppressLint("PrivateApi")
        fun getStatusBarHeight2(context: Context?): Int {
            // Reads the resource id from the hidden internal R$dimen class, then converts it to
            // pixels. Any exception yields 0, and a null context yields null.
            val queryRectHeight = try {
                val c = Class.forName("com.android.internal.R\$dimen")
                val dimenInstance = c.newInstance()
                val field = c.getField("status_bar_height")
                // The elvis return exits the whole function with 0, skipping both fallbacks below.
                val heightResId = field[dimenInstance] ?: return 0
                context?.resources?.getDimensionPixelSize(heightResId.toString().toInt())
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            var result = queryRectHeight
            // 0 from reflection, including after an exception, moves to the public lookup in
            // getStatusBarHeight3, which never returns 0 or null.
            if (result == 0) { //取另一种查询方式
                result = getStatusBarHeight3(context)
            }

            // Reached only when context was null: queryRectHeight is null, so the 0 check is
            // skipped and the result becomes 120.
            if (result == null) { //取默认值
                result = context?.resources?.getDimensionPixelOffset(R.dimen.dp_40) ?: 120
            }
            return result
        }

        /**
         * 判断底部虚拟导航栏是否存在
         */
        fun isNavigationBarExist(activity: Activity?, listener: OnNavigationStateListener?) {
            // Returns without ever calling the listener when activity is null.
            activity ?: return
            val decorView = activity.window.decorView

            // Installing this listener replaces any earlier one on the decor view. It runs on
            // every insets dispatch, so the callback can fire many times, for example after
            // rotation.
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                var h = 0
                // API 30 and above read the navigation bar inset alone. Older versions use the
                // bottom system window inset, which takes in whatever system UI sits at the
                // bottom.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // API 30
                    val windowInsets: Insets = insets.getInsets(WindowInsets.Type.navigationBars())
                    h = windowInsets.bottom
                    listener?.onNavigationState(h > 0, h)
                } else {
                    h = insets.systemWindowInsetBottom
                    listener?.onNavigationState(h > 0, h)
                }
                // Returns the insets unchanged rather than consumed.
                insets
            }
        }

        /**
         * 关闭原生 NavigationBar 配色问题
         */
        fun setNavigationBarEnforced(activity: Activity) {
            // The contrast-enforcement flag exists from API 29, so older versions do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.window.isNavigationBarContrastEnforced = false
            }
        }


        fun getScreenOrientation(activity: Activity) : Int {
            val rotation = activity.windowManager.defaultDisplay.rotation //1 向左旋转 3 向右旋转 0/2 手机竖直方向, 但不能区分是正常方向还是反向
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels

            // Rotation alone does not show the natural orientation, so it is checked against the
            // metrics. If the dimensions agree with the rotation, the device's natural orientation
            // is portrait and rotation maps directly. Example: rotation 90 with width 2400 and
            // height 1080 gives LANDSCAPE.
            val screenOrientation: Int =
                if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width || //竖直方向的正方向或反方向, 且高度大于宽度
                    (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {  //水平方向的正方向或反方向, 且宽度大于高度
                when (rotation) {
                    Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else {
                // Here the natural orientation is landscape, so each rotation shifts by one.
                // Example: rotation 0 with width 1920 and height 1080 gives LANDSCAPE. A square
                // screen with width equal to height always lands in this branch.
                when (rotation) {
                    Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
            return screenOrientation
        }

        /**
         * Divides by density and rounds half up: 28 px at density 2.75 gives 10.18 + 0.5,
         * truncated to 10 dp.
         */
        fun pxToDp(context: Context, pxValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (pxValue / scale + 0.5f).toInt()
        }

        fun sp2px(spValue: Float): Int {
            return sp2px(BasicCls.getApplication(), spValue)
        }

        /**
         * scaledDensity includes the user's font scale: 14 sp with scaledDensity 3.45 gives 48.3 +
         * 0.5, truncated to 48 px.
         */
        fun sp2px(context: Context, spValue: Float): Int {
            val fontScale = context.resources.displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }
    }
}
