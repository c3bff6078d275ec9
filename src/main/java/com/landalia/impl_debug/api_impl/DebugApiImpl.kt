/*
 * Answers the app's debug and environment queries from two sources. Host and web-server URLs
 * switch on AppConfig.httpMode. Log, player and environment settings come from the
 * DebugToolsFeatureApi that PrinodexDi resolves on each read, with coded fallbacks when it
 * supplies nothing. Cache, MJPEG, PTZ and audio/video debug flags come from DebugSPUtils. Nothing
 * is cached here, so each read reflects the current state of those sources.
 */
package com.landalia.impl_debug.api_impl

import android.os.Build
import com.gw.player.option.GwPlayerOption
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.IHostUrl
import com.landalia.api_debug.web_url.IWebServerUrl
import com.landalia.compo_api_shared.constants.AppConfig
import com.landalia.impl_debug.debug_setting.DebugManager
import com.landalia.impl_debug.key_value.DebugKeyValueKit
import com.landalia.impl_debug.mmkv.DebugSPUtils
import com.landalia.impl_debug.url.kmp.KmpHostUrl
import com.landalia.impl_debug.url.kmp.KmpWebServerUrl
import com.landalia.impl_debug.url.release.ReleaseHostUrl
import com.landalia.impl_debug.url.release.ReleaseWebServerUrl
import com.cydara.entity.HttpMode
import com.cydara.entity.WebHostUrlIndex
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi
import com.prinodex.drarilia.features.debugtools.api.model.output.DebugLogLevel

class DebugApiImpl : IDebugApi {

    companion object {
        private const val TAG = "DebugApiImpl"

        /**
         * Key of the envConfig entry whose enable flag decides addGoogleAdTestInspector.
         */
        private const val KEY_ADD_GOOGLE_TEST_INSPECTOR = "add_google_test_inspector"
    }

    /**
     * Takes the first envConfig entry with this key and logs the result; a null envConfig or no
     * matching entry yields false.
     */
    override fun addGoogleAdTestInspector(): Boolean {
        val debugToolsFeatureApi: DebugToolsFeatureApi = PrinodexDi.get()
        val value = debugToolsFeatureApi.envConfig?.find {
            it.key == KEY_ADD_GOOGLE_TEST_INSPECTOR
        }?.enable ?: false
        RaltaraLogUtils.i(TAG, "addGoogleAdTestInspector:$value")
        return value
    }

    /**
     * This is evaluated again on each read, so a change to AppConfig.httpMode takes effect on the
     * next access.
     */
    override val hostUrl: IHostUrl get() {
        if (AppConfig.httpMode == HttpMode.DEBUG) {
            return KmpHostUrl
        }
        return ReleaseHostUrl
    }

    override val webServerUrl: IWebServerUrl get() {
        return if (AppConfig.httpMode == HttpMode.DEBUG) {
            KmpWebServerUrl
        } else {
            ReleaseWebServerUrl.instance
        }
    }

    /**
     * Builds a new map on every read, keyed by WebHostUrlIndex values, with hostUrl resolved for
     * each entry. SAAS_URL takes the whole gSaasUrl list and the others are wrapped as one-element
     * lists. DEVICE_UPDATE and APP_UPDATE both use gUpdateUrl.
     */
    override val gWebHostUrlMap: Map<Int, List<String>> get() {
        val gWebHostUrlMap = mutableMapOf<Int, List<String>>()
        gWebHostUrlMap.put(WebHostUrlIndex.SAAS_URL.index, hostUrl.gSaasUrl)
        gWebHostUrlMap.put(WebHostUrlIndex.NOTICE.index, listOf(hostUrl.gNoticeUrl))
        gWebHostUrlMap.put(
            WebHostUrlIndex.UPLOAD_IMAGE.index,
            listOf(hostUrl.gUploadImageUrl)
        )
        gWebHostUrlMap.put(
            WebHostUrlIndex.UPLOAD_LOCATION.index,
            listOf(hostUrl.gUploadLocationUrl)
        )
        gWebHostUrlMap.put(
            WebHostUrlIndex.DEVICE_UPDATE.index,
            listOf(hostUrl.gUpdateUrl)
        )
        gWebHostUrlMap.put(
            WebHostUrlIndex.APP_UPDATE.index,
            listOf(hostUrl.gUpdateUrl)
        )
        gWebHostUrlMap.put(WebHostUrlIndex.VAS.index, listOf(hostUrl.gVasUrl))
        // The TEST entry is fixed and does not follow httpMode.
        gWebHostUrlMap.put(
            WebHostUrlIndex.TEST.index,
            listOf("https://203.0.113.10:8080/")
        )

        gWebHostUrlMap.put(WebHostUrlIndex.CHARGE.index, listOf(hostUrl.gChargeUrl))

        gWebHostUrlMap.put(
            WebHostUrlIndex.THIRD_LOGIN.index,
            listOf(hostUrl.gThirdLoginUrl)
        )
        return gWebHostUrlMap
    }

    override val logLevel: Int get() {
        val logBean = PrinodexDi.get<DebugToolsFeatureApi>().logConfig
        val logLevel = logBean?.logLevel
        // Maps the debug tool level to the numeric log level used by the logger
        return when (logLevel) {
            // A missing logConfig or level falls back to 1, the same value as DEBUG. Levels run
            // from 0 for VERBOSE up to 6 for OFF, so WARNING gives 3.
            null -> {
                1
            }

            DebugLogLevel.OFF -> {
                6
            }

            DebugLogLevel.FATAL -> {
                5
            }

            DebugLogLevel.ERROR -> {
                4
            }

            DebugLogLevel.WARNING -> {
                3
            }

            DebugLogLevel.INFO -> {
                2
            }

            DebugLogLevel.DEBUG -> {
                1
            }

            DebugLogLevel.VERBOSE -> {
                0
            }
        }
    }

    override val logFileCount: Int get() {
        val logBean = PrinodexDi.get<DebugToolsFeatureApi>().logConfig
        // A null config or the -1 sentinel falls back to 10 files, so maxLogFileCount 5 returns 5
        // and -1 returns 10.
        return logBean?.maxLogFileCount?.takeIf { it != -1 } ?: 10
    }

    override val maxLogFileSize: Int get() {
        val logBean = PrinodexDi.get<DebugToolsFeatureApi>().logConfig
        // Follows the same rule as logFileCount but falls back to 1, so a maxFileSize of -1 or a
        // missing one returns 1.
        return logBean?.maxFileSize?.takeIf { it != -1 } ?: 1
    }

    /**
     * This value and the cache-duration, PTZ and player audio/video debug values below are plain
     * DebugSPUtils reads with no fallback in this class.
     */
    override val mjpegEncodeConfig: Boolean get() {
        return DebugSPUtils.instance.getMjpegEncodeConfig()
    }

    /**
     * Only the one hard-coded pids value gets a built-in latency string. Any other pids returns
     * null unless the debug tool sets monitorLatency.
     */
    override fun getLatencyOption(pids: Long): String? {
        // 默认值
        val defaultValue = if (pids == 53687091737L) {
            "2200-2500-10000"
        } else {
            null
        }
        // 优先使用 KMP 调试值，如果为空则使用默认值
        return PrinodexDi.get<DebugToolsFeatureApi>().playerConfig?.monitorLatency ?: defaultValue
    }

    /**
     * Both ABI branches yield the same hardware-decode-priority flag, so the default is -1 only on
     * a device that reports no ABIs. A playerConfig audioVideoEncodingPriority overrides the
     * default, and the final value is logged.
     */
    override val encodeDecodeOption: Int get() {
        // 最终值
        var value: Int
        // 默认值
        val defaultValue = if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) {
            GwPlayerOption.HWDecFlag.GW_PLAYER_VIDEO_HWDEC_PRIORITY.flag
        } else if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
            GwPlayerOption.HWDecFlag.GW_PLAYER_VIDEO_HWDEC_PRIORITY.flag
        } else {
            -1
        }
        value = defaultValue
        // 覆盖 KMP 调试值
        PrinodexDi.get<DebugToolsFeatureApi>().playerConfig?.audioVideoEncodingPriority?.let {
            value = it
        }
        RaltaraLogUtils.i(TAG, "decode encode option:$value")
        return value
    }

    /**
     * Starts from 0xFFFFFFFF.toInt(), which is -1 with all 32 bits set, and returns
     * audioVideoDataReception instead whenever the debug tool supplies one.
     */
    override val avDebugOption: Int get() {
        // 最终值
        var value = 0xFFFFFFFF.toInt()
        // 覆盖 KMP 调试值
        PrinodexDi.get<DebugToolsFeatureApi>().playerConfig?.audioVideoDataReception?.let {
            value = it
        }
        return value
    }

    override val maxCacheDuration: Int get() {
        return DebugSPUtils.instance.getMaxCacheDuration()
    }

    override val normalCacheDuration: Int get() {
        return DebugSPUtils.instance.getNormalCacheDuration()
    }

    override val tMonitorPlayerAudioDebug: Boolean get() {
        return DebugSPUtils.instance.getTMonitorPlayerAudioDebug()
    }

    override val tMonitorPlayerVideoDebug: Boolean get() {
        return DebugSPUtils.instance.getTMonitorPlayerVideoDebug()
    }

    /**
     * Uses the same lookup as addGoogleAdTestInspector with the front_debug_mode key, but does not
     * log; a missing config or entry gives false.
     */
    override val iotWebConfig: Boolean get() {
        return PrinodexDi.get<DebugToolsFeatureApi>().envConfig?.find {
            it.key == "front_debug_mode"
        }?.enable ?: false
    }

    override fun getIotWebConfigMap(key: String): Boolean {
        return DebugSPUtils.instance.getIotWebConfigMap(key)
    }

    override val ptzTime: Long get() {
        return DebugSPUtils.instance.getPtzTime()
    }

    /**
     * Read from DebugKeyValueKit rather than DebugSPUtils; enableQLPlayer writes the same setting.
     */
    override val isEnableQLPlayer: Boolean get() {
        return DebugKeyValueKit.isEnableQPlayer()
    }

    override fun enableQLPlayer(enable: Boolean) {
        DebugKeyValueKit.enableQPlayer(enable)
    }

    override fun saveMjpegEncodeConfig(open: Boolean) {
        DebugSPUtils.instance.saveMjpegEncodeConfig(open)
    }

    override val vPaasTestServerConfig: Boolean get() {
        return DebugSPUtils.instance.getVPaasServer()
    }

    override fun initDebugManager() {
        DebugManager.init()
    }

    /**
     * True only when netConfig is present and saasServer is non-empty. A null netConfig makes the
     * expression null-or-empty, so the result is false.
     */
    override fun isDevelopServerMode(): Boolean {
        return !PrinodexDi.get<DebugToolsFeatureApi>().netConfig?.saasServer.isNullOrEmpty()
    }

}
