/*
 * Answers device queries: whether particular apps are installed, and whether the running SDK level
 * reaches a given value. All installed-app checks except isAliPayInstalled scan one shared cached
 * list of PackageInfo. initPackageList rebuilds that list from the package manager, and
 * isDesignatedAppInstalled fills it lazily only while it is empty. So apps installed after the
 * first fill are missed until initPackageList runs again. isAliPayInstalled instead asks whether
 * any activity resolves a view intent for a URI.
 */
package com.landalia.base_utils.package_utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.ChecksSdkIntAtLeast
import com.raltara.loglibs.RaltaraLogUtils

object PackageUtils {
    private const val TAG = "PackageUtils"

    private const val PACKAGE_WECHAT = "com.tencent.mm"
    private const val PACKAGE_FACEBOOK = "com.facebook.katana"
    private const val PACKAGE_FACEBOOK_LITE = "com.facebook.lite"
    private const val PACKAGE_QQ_MOBILE = "com.tencent.mobileqq"
    private const val PACKAGE_QQ_LITE = "com.tencent.qqlite"
    private const val PACKAGE_WHATSAPP = "com.whatsapp"
    private const val PACKAGE_SINA_WEIBO = "com.sina.weibo"
    private const val PACKAGE_TAO_BAO = "com.taobao.taobao"

    private const val PACKAGE_LINE = "jp.naver.line.android"

    private const val URI_ALIPAY = "alipays://platformapi/startApp"

    /**
     * Shared mutable cache; getPackageInfo returns this same instance, so anything a caller does
     * to it affects later lookups.
     */
    private val packageList = ArrayList<PackageInfo>()

    @JvmStatic
    fun getPackageInfo(): ArrayList<PackageInfo> = packageList

    @JvmStatic
    fun initPackageList(context: Context) {
        val packageManager = context.packageManager
        // Clearing first keeps repeated calls from adding every package a second time.
        this.packageList.run {
            clear()
            // Flag 0 asks for basic PackageInfo entries without extra sections.
            addAll(packageManager.getInstalledPackages(0))
        }
    }

    @JvmStatic
    fun isAliPayInstalled(context: Context): Boolean {
        val uri: Uri = Uri.parse(URI_ALIPAY)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // True when some activity can handle the URI; the cached list plays no part here.
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * @param context     上下文
     * @param packageName 应用包名
     * @return
     */
    private fun isDesignatedAppInstalled(context: Context, packageName: String): Boolean {
        // An empty name is logged and rejected before the cache is touched.
        if (TextUtils.isEmpty(packageName)) {
            RaltaraLogUtils.e(TAG, "the param packageName is null")
            return false
        }
        val packageManager: PackageManager? = context.packageManager
        // Lazy fill: an empty cache triggers a load, but if the manager reports no packages the
        // list stays empty and the next call loads again.
        if (packageList.isEmpty() && packageManager != null) {
            packageList.addAll(packageManager.getInstalledPackages(0))
        }
        if (packageList.isNotEmpty()) {
            for (packageInfo: PackageInfo in packageList) {
                // Matches exactly or ignoring letter case, so an entry differing from the name
                // only in case still counts as installed.
                if (packageName == packageInfo.packageName
                    || packageName.contentEquals(packageInfo.packageName, true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isFacebookInstalled(context: Context): Boolean {
        // Either package counts; the second is checked only when the first is not found.
        return isDesignatedAppInstalled(context, PACKAGE_FACEBOOK) ||
                isDesignatedAppInstalled(context, PACKAGE_FACEBOOK_LITE)
    }

    @JvmStatic
    fun isLineInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_LINE)
    }

    @JvmStatic
    fun isQQClientInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_QQ_LITE) ||
                isDesignatedAppInstalled(context, PACKAGE_QQ_MOBILE)
    }

    /**
     * 判断当前设备安卓版本
     *
     * @param androidVersion 比对版本
     * @return 是否大于等于
     */
    @JvmStatic
    @ChecksSdkIntAtLeast(parameter = 0)
    fun isSpecification(androidVersion: Int): Boolean {
        // The annotation lets lint treat a true result as a guard for the API level passed as
        // parameter 0.
        return Build.VERSION.SDK_INT >= androidVersion
    }

    @JvmStatic
    fun isTaoBaoInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_TAO_BAO)
    }

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_WECHAT)
    }

    @JvmStatic
    fun isWeiboInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_SINA_WEIBO)
    }

    @JvmStatic
    fun isWhatsAppInstalled(context: Context): Boolean {
        return isDesignatedAppInstalled(context, PACKAGE_WHATSAPP)
    }
}
