package com.landalia.compo_api_log_system.api

import app.http2.SubscriberCallback
import com.landalia.compo_api_log_system.entity.FeedbackResult
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.t_saas.bean.http.FeedbackInfo
import io.reactivex.disposables.Disposable

/**
 * @desc 日志系统模块api
 */
interface ILogSystemApi : IBaseCompoApi {
    /**
     * 设置5s闪退
     */
    fun setAutoCrashIn5sFromAppStart(open: Boolean)

    /**
     * 获取5s闪退开关状态
     */
    fun getAutoCrashIn5sFromAppStart(): Boolean

    /**
     * 获取崩溃次数
     */
    fun getCrashTimes(): Int

    /**
     * 记录崩溃次数
     */
    fun recordCrashTimes()

    /**
     * 重置崩溃次数
     */
    fun refreshCrashTimes()

    /**
     * 获取日志文件
     */
    fun getLogFile(timeMillion: Long): List<String>

    /**
     * 获取Bugly日志文件
     */
    fun getBuglyLogFile(): List<String>


    /**意见反馈提交接口
     * @param logInfoPathList 日志文件列表
     * @param photoPathList 图片列表
     * @param zipDirectory 压缩包存放地址
     * @param feedbackInfo 反馈信息
     * @param fileExpireTime 日志文件过期时间
     * @param uuid 反馈单号
     * @param tags 反馈标签
     * @param mustUploadLog 是否必须上传日志
     * @param uploadListener 日志上传监听
     */
    fun submitFeedbackInfo(
        logInfoPathList: List<String>?,
        photoPathList: List<String>?,
        zipDirectory: String,
        feedbackInfo: FeedbackInfo,
        fileExpireTime: Long,
        uuid: String?, tags: Array<String>?,
        mustUploadLog: Boolean = true,
        uploadListener: SubscriberCallback<FeedbackResult>
    ): Disposable

    /**
     * 一键日志上传
     *
     * @param uploadType 上传的日志类型
     * @param expireTime 日志文件过期时间
     * @param description 标签
     * @param deviceId 指定设备的日志上传
     * @param uploadResultCallback 一键日志上传结果回调
     */
    fun autoUploadLog(
        uploadType: Int,
        expireTime: Long,
        description: String,
        deviceId: Long,
        uploadResultCallback: ((Boolean) -> Unit)? = null
    )
}
