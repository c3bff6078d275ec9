/*
 * Component contract exposing debug and test configuration: server mode, URL providers, cache
 * durations, log level and log file limits, codec and player debug options, and latency text
 * looked up by a Long id. Most members are read-only properties, and saveMjpegEncodeConfig and
 * enableQLPlayer are the members that take a value to store. Boolean lookups by key go through
 * getIotWebConfigMap, and gWebHostUrlMap groups lists of host strings under integer keys.
 */
package com.landalia.api_debug.api

import com.landalia.api_debug.web_url.IHostUrl
import com.landalia.api_debug.web_url.IWebServerUrl
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

/**
 * The implementation path is a plain string, so the compiler does not check it when the
 * implementing class is renamed or moved.
 */
@CompoApiClass(apiImplPath = "com.landalia.impl_debug.api_impl.DebugApiImpl")
interface IDebugApi : IBaseCompoApi {

    /**
     * 是否开发服务器模式
     */
    fun isDevelopServerMode(): Boolean

    /**
     * Returns an IHostUrl object rather than a primitive setting, unlike most properties here.
     */
    val hostUrl: IHostUrl

    /**
     * 初始化Debug信息
     */
    fun initDebugManager()

    /**
     * 获取最大缓冲时长
     */
    val maxCacheDuration: Int

    /**
     * 获取一般缓冲时长
     */
    val normalCacheDuration: Int

    /**
     * 获取日志等级
     */
    val logLevel: Int

    /**
     * 获取最大文件日志大小，单位byte
     */
    val maxLogFileSize: Int

    /**
     * 获取最大日志文件数量
     */
    val logFileCount: Int

    /**
     * 测试专用
     * 用来设置连接服务器的参数
     */
    val vPaasTestServerConfig: Boolean

    /**
     * 获取IotSDK运行日志的记录参数
     */
    val iotWebConfig: Boolean

    /**
     * 根据key，获取[iotWebConfig]里的某参数
     */
    fun getIotWebConfigMap(key: String): Boolean

    /**
     * 添加Google广告测试设备
     */
    fun addGoogleAdTestInspector(): Boolean


    /**
     * AV编解码调试选项
     * @return 音视频编解码调试选项，测试使用
     */
    val encodeDecodeOption: Int

    /**
     * AV解码调试选项
     * @return av解码调试选项，测试使用
     */
    val avDebugOption: Int

    /**
     * 获取capital播放的时间延迟信息
     */
    fun getLatencyOption(pids: Long): String?

    /**
     * 获取Tmonitor的音频参数
     */
    val tMonitorPlayerAudioDebug: Boolean

    /**
     * 获取Tmonitor的视频参数
     */
    val tMonitorPlayerVideoDebug: Boolean

    /**
     * MJPEG编码的参数配置
     */
    val mjpegEncodeConfig: Boolean

    /**
     * 保存MJPEG的编码配置到本地
     */
    fun saveMjpegEncodeConfig(open: Boolean)

    /**
     * 量子播放器开关
     */
    val isEnableQLPlayer: Boolean

    /**
     * 开启或关闭量子播放器
     * [enable]为true时影响所有展示量子播放器的设备，反之
     */
    fun enableQLPlayer(enable: Boolean)

    /**
     * 获取PTZ预览的时间
     */
    val ptzTime: Long

    /**
     * 获取Web相关域名
     */
    val webServerUrl: IWebServerUrl

    /**
     * 获取围栏的Host相关的信息
     */
    val gWebHostUrlMap: Map<Int, List<String>>
}
