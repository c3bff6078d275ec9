/*
 * Implements the statistics Platform on Android by logging through the app logger, encoding JSON
 * with Gson, sending reports through the P2P algorithm and collecting device context. Assigning
 * context fills the shared GWStatisticsManager storage and context data. appContext builds a fresh
 * snapshot on each read. Failed lookups fall back to an empty string or UNKNOWN.
 */
package com.landalia.gwstatistics

import android.content.Context
import android.content.pm.PackageManager
import android.icu.util.TimeZone
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.gwstatistics.api.DataStorageAbility
import com.landalia.gwstatistics.constant.LogLevel
import com.landalia.gwstatistics.constant.NetType
import com.landalia.gwstatistics.kits.DataStorageWithSPImpl
import com.landalia.iotvideo.init.IoTVideoInitializer
import java.util.Locale

class AndroidPlatform : Platform {
    /**
     * A null value leaves the manager untouched. A non-null value fills only the manager fields
     * that are still null, so a later context never replaces them.
     */
    var context: Context? = null
        set(value) {
            field = value

            value?.also { context ->
                if (GWStatisticsManager.dataStorageImpl == null) {
                    GWStatisticsManager.dataStorageImpl = DataStorageWithSPImpl(context)
                }

                if (GWStatisticsManager.appContextData == null) {
                    GWStatisticsManager.appContextData = fromContext(context)
                }
            }
        }

    /**
     * It is rebuilt on every access, so the network type and time zone reflect the moment of the
     * read. It is null until a context is set.
     */
    override val appContext: AppContextData?
        get() = context?.let { fromContext(it) }


    override fun log(level: LogLevel, tag: String, msg: String) {
        when (level) {
            LogLevel.VERBOSE -> RaltaraLogUtils.v(tag, msg)
            LogLevel.DEBUG -> RaltaraLogUtils.d(tag, msg)
            LogLevel.INFO -> RaltaraLogUtils.i(tag, msg)
            LogLevel.WARN -> RaltaraLogUtils.w(tag, msg)
            LogLevel.ERROR -> RaltaraLogUtils.e(tag, msg)
            // ASSERT has no logger level of its own and goes to the error log.
            LogLevel.ASSERT -> RaltaraLogUtils.e(tag, msg)
            else -> { /* no-op */ }
        }
    }


    /**
     * Returns null instead of throwing when Gson fails.
     */
    override fun encodeJsonString(entity: Any): String? {
        return try {
            Gson().toJson(entity)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "encodeJsonString error: ${e.message}")
            null
        }
    }

    override val dataStore: DataStorageAbility?
        get() = null

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun report(statisticsData: String, callback: (Boolean) -> Unit) {
        // Only a return code of 0 reports true to the callback, which runs on the caller's thread
        // once the send call returns.
        val res = IoTVideoInitializer.getP2pAlgorithm().sendStatisticsData(statisticsData)
        callback(res == 0)
    }

    private companion object {
        const val TAG = "AndroidPlatformImpl"

        private fun getAppVersion(context: Context): String {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Empty when the package is not found or versionName is null.
                packageInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        private fun getNetworkType(context: Context): NetType {
            return try {
                // Wi-Fi is checked before cellular, so a network with both transports reports
                // WIFI. Having no active network yields null capabilities and UNKNOWN.
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NetType.UNKNOWN
                val nw = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(nw)
                when {
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> NetType.WIFI
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> NetType.MOBILE
                    else -> NetType.UNKNOWN
                }
            } catch (e: Exception) {
                NetType.UNKNOWN
            }
        }

        /**
         * tZone is the offset at the current instant, including daylight saving, divided by 1000,
         * so UTC+8 gives 28800000 / 1000 = 28800.
         */
        fun fromContext(context: Context): AppContextData {
            return AppContextData(
                ver = getAppVersion(context),
                lang = Locale.getDefault().language,
                mfr = Build.MANUFACTURER,
                model = Build.MODEL,
                net = getNetworkType(context),
                osVer = Build.VERSION.SDK_INT.toString(),
                // 时区偏移，单位秒
                tZone = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)
            )
        }
    }
}
