package com.landalia.impl_operation.ad.statistics

import com.landalia.api_operation.ad.sa.AdClickInfo
import com.landalia.api_operation.ad.sa.AdErrorInfo
import com.landalia.api_operation.ad.sa.AdLoadSuccessInfo
import com.landalia.api_operation.ad.sa.AdShowInfo
import com.landalia.api_operation.ad.sa.AdStartLoadInfo
import com.landalia.api_operation.ad.sa.IAdSAReportApi
import com.landalia.api_operation.ad.sa.InitInfo
import com.landalia.lib_ad.entity.PrinodexAdPositionInfo
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo
import com.landalia.lib_ad.entity.getSpaceNameByType
import com.landalia.lib_ad.initKits.GwAdInitKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 广告上报统计
 */
object AdSAReportImpl : IAdSAReportApi {

    /**
     * Reports run on IO threads off the caller, so reports launched back to back may finish in any
     * order.
     */
    private val reportScope = CoroutineScope(Dispatchers.IO)

    /**
     * Stays 0 until initAppLaunchTime is called, which makes the device init duration equal the
     * raw start time.
     */
    private var appLaunchTime = 0L

    override fun initAppLaunchTime(launchTime: Long) {
        appLaunchTime = launchTime
    }

    override fun reportAdClick(
        info: PrinodexAdPositionInfo,
        sourceInfo: PrinodexAdSourceInfo
    ) {
        reportScope.launch {
            val clickInfo = AdClickInfo(
                ad_id = info.positionId,
                ad_name = info.prinodexAdType.getSpaceNameByType(),
                ad_space_code = info.advSourceNick,
                ad_belongings = sourceInfo.adSourceName
            )
            GwAdStatistics.reportAdClick(clickInfo)
        }
    }

    /**
     * Unlike the other reports, this one runs on the caller's thread.
     */
    override fun reportAdInit(startLoadAdTime: Long, sourceInfo: PrinodexAdSourceInfo) {
        // For example, launch at 1000 and load start at 1600 give 600; with a load of 300 and a
        // render of 200, the total is 1100. All values must share one time unit.
        val deviceInitDuration = startLoadAdTime - appLaunchTime
        val totalDuration = deviceInitDuration + sourceInfo.loadDuration +
                sourceInfo.renderDuration
        val adSDKVersion = GwAdInitKit.getAdSDKVersion()
        val info = InitInfo(
            deviceInitDuration,
            totalDuration,
            sourceInfo.sdkInitDuration,
            adSDKVersion
        )
        GwAdStatistics.reportAdInit(info)
    }

    override fun reportAdLoadError(info: PrinodexAdPositionInfo, errorCode: Int) {
        reportScope.launch {
            val adErrorInfo =
                AdErrorInfo(
                    ad_id = info.positionId,
                    ad_name = info.prinodexAdType.getSpaceNameByType(),
                    ad_space_code = info.advSourceNick,
                    ad_belongings = "",
                    ad_error_code = errorCode
                )
            GwAdStatistics.reportAdError(adErrorInfo)
        }
    }

    override fun reportAdLoadSuccess(
        info: PrinodexAdPositionInfo,
        sourceInfo: PrinodexAdSourceInfo
    ) {
        reportScope.launch {
            val adLoadSuccessInfo = AdLoadSuccessInfo(
                ad_id = info.positionId,
                ad_name = info.prinodexAdType.getSpaceNameByType(),
                ad_space_code = info.advSourceNick,
                ad_belongings = sourceInfo.adSourceName,
                ad_network = sourceInfo.adSourceSdk,
                ad_speed = sourceInfo.loadDuration
            )
            GwAdStatistics.reportAdLoadSuccess(adLoadSuccessInfo)
        }
    }

    override fun reportAdShow(info: PrinodexAdPositionInfo, sourceInfo: PrinodexAdSourceInfo) {
        reportScope.launch {
            val adShowInfo = AdShowInfo(
                ad_id = info.positionId,
                ad_name = info.prinodexAdType.getSpaceNameByType(),
                ad_space_code = info.advSourceNick,
                ad_belongings = sourceInfo.adSourceName,
                ad_network = sourceInfo.adSourceSdk,
                ad_speed = sourceInfo.renderDuration,
                ad_ecpm = sourceInfo.ecpm
            )
            GwAdStatistics.reportAdShow(adShowInfo)
        }
    }

    override fun reportStartLoad(info: PrinodexAdPositionInfo) {
        reportScope.launch {
            val adStartLoadInfo = AdStartLoadInfo(
                ad_id = info.positionId,
                ad_name = info.prinodexAdType.getSpaceNameByType(),
                ad_space_code = info.advSourceNick
            )
            GwAdStatistics.reportAdStartLoad(adStartLoadInfo)
        }
    }

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }
}
