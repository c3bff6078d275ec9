package com.landalia.lib_ad.api

import android.content.Context
import com.landalia.lib_ad.entity.InitAdConfig

/**
 * Most methods match PrinodexAdMgr's passthroughs, but getAdSDKVersion has no PrinodexAdMgr
 * counterpart.
 */
interface IInitAdApi {

    /**
     * 获取 SDK 版本号
     * */
    fun getAdSDKVersion(): String

    /**
     * 初始化 AdManager
     * */
    fun initAdManager(initConfig: InitAdConfig)

    /**
     * 更新配置信息请求
     * */
    fun refreshAdConfig()

    /**
     * 配置信息清除
     * @param clearTime 自清除启动时间 ms
     * @param clear 是否更新广告配置并缓存
     * */
    fun clearAdConfig(clearTime: Long, clear: Boolean)

    /**
     * 是否达到能加载激励视频广告设置的时间
     * */
    fun canLoadReward(): Boolean

    /**
     * Nullable, so callers of PrinodexAdMgr.getPrivilegeUrl must handle null.
     */
    fun getPrivilegeUrl(): String?

    /**
     * 开启自己的 Ad Debuger 工具
     * */
    fun openMyAdInspector(context: Context)

    /**
     * 开启谷歌ad 广告工具入口
     * */
    fun openGoogleAdInspector(context: Context)


}
