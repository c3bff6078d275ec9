/*
 * Declares the ad analytics calls, one per stage: app launch time, SDK init, request, fill, fill
 * failure, show and click. Request and failure take only position info, and init takes only source
 * info. Fill, show and click take both.
 */
package com.landalia.api_operation.ad.sa

import com.landalia.lib_ad.entity.PrinodexAdPositionInfo
import com.landalia.lib_ad.entity.PrinodexAdSourceInfo
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * The implementation is named only by this string path, so renaming or moving that class means
 * updating the path.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_operation.ad.statistics.AdSAReportImpl")
interface IAdSAReportApi : IBaseCompoApi {


    /**
     * 埋点：App到Gw_Publisher_Mobile_app应用启动和广告传递流程
     */
    fun initAppLaunchTime(launchTime: Long)

    /**
     * 埋点：广告初始化成功
     */
    fun reportAdInit(startLoadAdTime: Long, sourceInfo: PrinodexAdSourceInfo)

    /**
     * 埋点：广告请求
     */
    fun reportStartLoad(info: PrinodexAdPositionInfo)

    /**
     * 埋点：广告填充
     */
    fun reportAdLoadSuccess(info: PrinodexAdPositionInfo,sourceInfo: PrinodexAdSourceInfo)

    /**
     * 埋点：广告填充失败
     */
    fun reportAdLoadError(info: PrinodexAdPositionInfo, errorCode: Int)

    /**
     * 埋点：广告展现 （成功渲染且显示为用户可见）
     */
    fun reportAdShow(info: PrinodexAdPositionInfo,
                     sourceInfo: PrinodexAdSourceInfo)

    /**
     * 埋点：广告点击
     */
    fun reportAdClick(info: PrinodexAdPositionInfo,
                      sourceInfo: PrinodexAdSourceInfo)

}
