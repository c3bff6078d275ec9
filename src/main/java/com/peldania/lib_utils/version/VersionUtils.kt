/*
 * Reads the app's version name and code from PackageManager and derives other forms from them.
 * getIntVersion packs a four-part version into one Int, a byte per part, and
 * getIntStringVersionNoException turns that into a decimal string or the 9999 fallback.
 * getServiceVersion prefixes a cid to the major and minor parts parsed by Version.from.
 */
package com.peldania.lib_utils.version

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import com.raltara.loglibs.RaltaraLogUtils

object VersionUtils {
    private const val TAG = "VersionUtils"
    /**
     * Returned in place of a packed version when the name cannot be parsed.
     */
    private const val DEFAULT_INT_STRING_VERSION = "9999"

    /**
     * App Version Name
     */
    fun getAppVersionName(context: Context): String {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // versionName can be null, which gives a placeholder; the not-found case gives a
            // slightly different one.
            val versionName = packageInfo.versionName
            versionName ?: "VersionName not found"
        } catch (e: PackageManager.NameNotFoundException) {
            "Version name not found"
        }
    }


    /**
     * App Version Code
     */
    fun getAppVersionCode(context: Context): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Uses the int versionCode field; -1 signals that the package was not found.
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    @Throws(VersionFormatException::class)
    fun getIntVersion(version: String): Int {
        // Trailing empty parts are dropped, so 1.2.3.4. still has four parts, while 1.2.3 or
        // 1.2..4 fails.
        val versionArray: Array<String> =
            version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

        if (versionArray.size != 4) {
            throw VersionFormatException("参数传入的版本字符串不合法: $version")
        }
        val majorVersion = try {
            versionArray[0].toInt()
        } catch (e: NumberFormatException) {
            throw VersionFormatException("参数传入的版本字符串不合法: $version")
        }
        val minVersion = try {
            versionArray[1].toInt()
        } catch (e: NumberFormatException) {
            throw VersionFormatException("参数传入的版本字符串不合法: $version")
        }
        val versionReleaseVersionNumber = try {
            versionArray[2].toInt()
        } catch (e: NumberFormatException) {
            throw VersionFormatException("参数传入的版本字符串不合法: $version")
        }
        val versionCompileVersionNumber = try {
            versionArray[3].toInt()
        } catch (e: NumberFormatException) {
            throw VersionFormatException("参数传入的版本字符串不合法: $version")
        }
        return majorVersion shl 24 or (minVersion shl 16) or (versionReleaseVersionNumber shl 8) or versionCompileVersionNumber
    }

    fun getServiceVersion(cid: String, appVersion: String): String {
        val version = Version.from(appVersion)
        // E.g. cid A with 3.4.5 gives A.3.4; non-numeric parts become 0.
        return cid + "." + version.major + "." + version.minor
    }

    fun getServiceVersionFromApp(cid: String, context: Context): String {
        // A missing version name yields placeholder text, which Version.from reads as 0.0, giving
        // cid.0.0.
        val appVersionName = getAppVersionName(context)
        return getServiceVersion(cid, appVersionName)
    }

    @Volatile
    private var sAppIntStringVersion: String? = null
    private val sAppIntStringVersionLock = Any()

    private fun getIntStringVersionNoException(versionName: String): String {
        // versionName 大版本.小版本.开发版本.编译版本号
        try {
            return getIntVersion(versionName).toString()
        } catch (e: java.lang.Exception) {
            RaltaraLogUtils.i(TAG, "getIntStringVersionNoException: " + e.message)
        }
        // Any parse failure is logged and reported as 9999 instead of thrown.
        return DEFAULT_INT_STRING_VERSION
    }


    fun syncGetIntStringVersionNoException(versionName: String): String {
        // The volatile field is read once into a local so the null check and the return see the
        // same value; when it is null, the version is computed under the lock and returned.
        val cachedVersion = sAppIntStringVersion
        if (cachedVersion == null) {
            synchronized(sAppIntStringVersionLock) {
                var intStringVersion = getIntStringVersionNoException(versionName)
                if (TextUtils.equals(intStringVersion, DEFAULT_INT_STRING_VERSION)) {
                    intStringVersion = DEFAULT_INT_STRING_VERSION
                }
                return intStringVersion
            }
        }
        return cachedVersion
    }


}
