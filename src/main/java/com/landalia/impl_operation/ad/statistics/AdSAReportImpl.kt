/*
 * Turns ad position and source details into report objects and hands them to GwAdStatistics.
 * Click, load-error, load-success, show and start-load reports are each built and sent in a
 * coroutine on the IO dispatcher. The init report is instead computed and sent on the caller's
 * thread. It also depends on initAppLaunchTime having been called first, because the device init
 * time is measured from the stored launch time.
 */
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
class AdSAReportImpl : IAdSAReportApi {

    /**
     * This scope has no Job tied to a lifecycle and is never cancelled here, so a report that has
     * started goes on even after onUnmount.
     */
    private val reportScope = CoroutineScope(Dispatchers.IO)

    /**
     * This stays 0 until initAppLaunchTime runs. In that case reportAdInit counts
     * deviceInitDuration from 0, so it equals startLoadAdTime itself.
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
                gwPositionId = info.positionId,
                adSpaceType = info.prinodexAdType.getSpaceNameByType(),
                adPlatform = info.advSourceNick,
                adSource = sourceInfo.adSourceName
            )
            GwAdStatistics.reportAdClick(clickInfo)
        }
    }

    /**
     * Runs synchronously, with no launch, so GwAdStatistics.reportAdInit runs on whatever thread
     * calls this.
     */
    override fun reportAdInit(startLoadAdTime: Long, sourceInfo: PrinodexAdSourceInfo) {
        // Worked example: with launch time 1000 and start load 3500, this is 2500. If the source's
        // load time is 800 and its render time is 200, totalDuration becomes 3500.
        val deviceInitDuration = startLoadAdTime - appLaunchTime
        // The total adds the source's load and render time to the device init time. The source's
        // SDK init time is sent separately and is not added in.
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

    /**
     * Unlike the other per-ad reports, this one receives no source info. The source field is
     * therefore filled with a fixed value, not a source name.
     */
    override fun reportAdLoadError(info: PrinodexAdPositionInfo, errorCode: Int) {
        reportScope.launch {
            val adErrorInfo =
                AdErrorInfo(
                    gwPositionId = info.positionId,
                    adSpaceType = info.prinodexAdType.getSpaceNameByType(),
                    adPlatform = info.advSourceNick,
                    adSource = "",
                    errorCode = errorCode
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
                gwPositionId = info.positionId,
                adSpaceType = info.prinodexAdType.getSpaceNameByType(),
                adPlatform = info.advSourceNick,
                adSource = sourceInfo.adSourceName,
                sourceSdk = sourceInfo.adSourceSdk,
                loadDuration = sourceInfo.loadDuration
            )
            GwAdStatistics.reportAdLoadSuccess(adLoadSuccessInfo)
        }
    }

    /**
     * Only the show report carries ecpm and render time. The load-success report carries load time
     * instead.
     */
    override fun reportAdShow(info: PrinodexAdPositionInfo, sourceInfo: PrinodexAdSourceInfo) {
        reportScope.launch {
            val adShowInfo = AdShowInfo(
                gwPositionId = info.positionId,
                adSpaceType = info.prinodexAdType.getSpaceNameByType(),
                adPlatform = info.advSourceNick,
                adSource = sourceInfo.adSourceName,
                sourceSdk = sourceInfo.adSourceSdk,
                renderDuration = sourceInfo.renderDuration,
                ecpm = sourceInfo.ecpm
            )
            GwAdStatistics.reportAdShow(adShowInfo)
        }
    }

    /**
     * The start-load report names only the position, space type and platform, because no source
     * has been chosen at this point.
     */
    override fun reportStartLoad(info: PrinodexAdPositionInfo) {
        reportScope.launch {
            val adStartLoadInfo = AdStartLoadInfo(
                gwPositionId = info.positionId,
                adSpaceType = info.prinodexAdType.getSpaceNameByType(),
                adPlatform = info.advSourceNick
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
