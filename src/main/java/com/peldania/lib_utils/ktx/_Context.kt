/*
 * Context extensions for sizing a drawable, reading system bar heights, app name and version, and
 * finding the Activity behind wrapper contexts. Navigation bar height depends on getActivity,
 * since the check compares the real display size with the app's usable size; status bar height
 * prefers Activity window insets, then the framework dimension, then reflection. Failures are
 * swallowed and yield 0, null or a fixed label.
 */
package com.peldania.lib_utils.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.peldania.lib_utils.version.VersionUtils
import com.raltara.loglibs.RaltaraLogUtils
import java.lang.reflect.Field

const val CONTEXT_TAG = "CONTEXT-KTX_TAG"

fun Context.getDrawableAndBounds(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
}

//region NavigationBar

//返回虚拟功能键高度
val <T : Context> T.navigationBarHeight: Int
    get() {
        var result = 0
        //判断是否存在虚拟键
        val hasNavigationBar = getActivity()?.checkHasNavigationBar() ?: false
        val showNavigationBarId = resources.getIdentifier(
            "config_showNavigationBar",
            "bool",
            "android"
        )
        // Needs both the system config flag and the Activity size gap; a context with no Activity
        // behind it gives false and so 0.
        if (showNavigationBarId > 0 && resources.getBoolean(showNavigationBarId) && hasNavigationBar
        ) {
            val resourceId = resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
            //根据资源ID获取响应的尺寸值
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


/**
 * Example: real height 2400 and usable height 2280 leave 120 pixels, so a bar is assumed; a gap in
 * width counts as well.
 */
private fun Activity.checkHasNavigationBar(): Boolean {
    //通过比较屏幕实际尺寸和应用所占用尺寸判断是否有虚拟键
    // 获取默认显示屏
    val defaultDisplay = windowManager.defaultDisplay
    //创建一个DisplayMetrics对象
    val realMetrics = DisplayMetrics()
    //getRealMetrics 是获取整个屏幕的原始大小。如果有导航栏，则包括导航栏。
    defaultDisplay.getRealMetrics(realMetrics)
    //然后得到当前屏幕的高度和宽度
    val realHeight = realMetrics.heightPixels
    val realWidth = realMetrics.widthPixels
    //创建一个DisplayMetrics对象
    val appMetrics = DisplayMetrics()
    //然后获取应用所占用空间大小。 如果没有导航栏，就可以获取整个屏幕大小了。
    defaultDisplay.getMetrics(appMetrics)
    //得到当前屏幕的高度和宽度
    val shouldHeight = appMetrics.heightPixels
    val shouldWidth = appMetrics.widthPixels
    //当实际展示屏大小减去应用所占用空间大小差值大于0，就说明有导航栏存在。
    return (realWidth - shouldWidth > 0 || realHeight - shouldHeight > 0)
}

//endregion

//region StatusBar
val <T : Context> T.statusBarHeight: Int
    get() {
        return if (this is Activity) {
            val activityVal = statusBarHeightByActivity()
            // Insets are null before the decor view is attached and 0 without a status bar inset;
            // both fall back to the resource lookup.
            if (activityVal == 0 || activityVal == null) {
                statusBarHeightByContext()
            } else {
                activityVal
            }
        } else {
            statusBarHeightByContext()
        }
    }

private fun <T : Activity> T.statusBarHeightByActivity() =
    ViewCompat.getRootWindowInsets(window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top


private fun <T : Context> T.statusBarHeightByContext(): Int {
    var statusBarHeight: Int = 0
    //获取status_bar_height资源的ID
    try {
        var resourceId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )//根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }

        // If the identifier lookup found nothing usable, the id is read by reflection from the
        // internal dimen class instead.
        if (statusBarHeight == 0) {
            val dimenClass: Class<*> = Class.forName("com.android.internal.R\$dimen")
            val dimens: Any = dimenClass.newInstance()
            val field: Field = dimenClass.getField("status_bar_height")
            val idText = field.get(dimens).toString()
            resourceId = Integer.parseInt(idText)
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
    } catch (e: java.lang.Exception) {
    }
    // Exceptions from either path are ignored, leaving the height found so far, possibly 0.
    return statusBarHeight
}

//endregion

val Context.appVersionName: String?
    get() {
        return try {
            VersionUtils.getAppVersionName(this)
        } catch (e: Exception) {
            RaltaraLogUtils.e(CONTEXT_TAG, "getAppVersionName-error", e)
            // Errors are logged and mapped to null.
            null
        }
    }

val Context.appName: String
    get() {
        return try {
            val packageManager = packageManager
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            // Any lookup failure returns a fixed placeholder label.
            packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            "demoapp"
        }
    }

tailrec fun Context.getActivity(): Activity? {
    // Unwraps ContextWrapper base contexts until an Activity appears; tailrec makes this a loop,
    // and a context that is neither ends with null.
    return if (this is Activity) this else (this as? ContextWrapper)?.baseContext?.getActivity()
}
