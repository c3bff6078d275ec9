/*
 * Declares one component API: read-only configuration properties, image and directory lookups,
 * page-opening calls, event notification, and account lookups that answer through callbacks or
 * suspend functions. The annotation names an implementation class by path, and the interface holds
 * no state. Extension functions at the end accept a nullable IPluginApi and fall back to false, to
 * doing nothing, or, for inPrinodexApp, to true.
 */
package com.prinodex.component_modules.api_plugin

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass
import com.prinodex.component_modules.entity.ImageSource
import com.prinodex.component_modules.entity.PluginDevEntity
import com.prinodex.component_modules.entity.ThemeColorConfigEntity

/**
 * 包含整体内部的公共api
 */
@CompoApiClass(
    apiImplPath = "com.prinodex.impl_plugin.api_impl.PluginApiImpl"
)
interface IPluginApi : IBaseCompoApi {
    /**
     * 是否Yoosee app
     */
    val isPrinodexApp: Boolean

    /**
     * 应用名称
     */
    val appName: String

    /**
     * 注册区域
     */
    val regRegion: String?

    /**
     * 是否使用google推送
     */
    val isGooglePush: Boolean

    /**
     * 是否禁用账号服务
     */
    val isDisableAccountService: Boolean

    /**
     * defaultImage is optional and defaults to null, yet the return type is non-null, so an
     * implementation must still produce an ImageSource when none is given.
     */
    fun getProductImgWithModel(productModel: String, defaultImage: ImageSource? = null): ImageSource

    fun getProImgWithConfigSuccess(productModel: String, defaultImage: ImageSource? = null): ImageSource

    /**
     * Keyed by device id rather than by product model.
     */
    fun getProImgWithConfigSuccessWithID(deviceId: String, defaultImage: ImageSource? = null): ImageSource

    fun getProImgWithConfigNet(productModel: String, defaultImage: ImageSource? = null): ImageSource

    /**
     * The nullable return means callers must handle a missing entity.
     */
    fun getDevInfoByID(devId: String): PluginDevEntity?

    fun openAlbum(deviceId: String)

    fun openCloudPage(deviceId: String)

    fun openTrafficPage(deviceId: String)

    fun openHelperPage()

    fun openGwiotScanQRCodePage()

    /**
     * 退出宿主的登录
     */
    fun tickedOut()

    /**
     * 通知宿主设备添加成功事件
     */
    fun notifyDeviceAddSuccess(deviceId: String)

    fun notifyUnBindSuccess(devId: String?)

    fun getShareProImgWithDevId(devId: String, defaultImage: ImageSource? = null): ImageSource

    /**
     * 设备分享页是否显示区域
     */
    val isDisplayAreaForDeviceShare: Boolean

    /**
     * 水印资源路径
     */
    val waterMarkFilePath: String?

    /**
     * 账号分享输入框提示
     */
    val accountSharingInputHint: String

    /**
     * 禁用多路实时预览
     */
    fun disableMultiLiveView(): Boolean

    fun disableGWDevShareService(): Boolean


    /**
     * 应用id
     */
    val appId: String?

    /**
     * 应用Token
     */
    val appToken: String?

    fun getUIThemeConfig(): ThemeColorConfigEntity?

    fun isUserLogin(): Boolean

    /**
     * 是否是设置前调试环境
     */
    fun getFrontDebug(): Boolean


    /**
     * devId defaults to null, so a no-argument call is allowed, and the returned path is non-null
     * either way.
     */
    fun getRecordDir(devId: String? = null): String

    fun getSnapShotDir(devId: String? = null): String

    // 获取开放平台分享后分享用户的配置
    fun getDeviceShareOptions(): List<PrinodexDeviceShareOption>

    /**
     * Two forms of one lookup: the callback form and the suspend form both may hand over null.
     */
    fun getDeviceQrCodeUrl(devId: String, callback: (String?) -> Unit)
    /**
     * Suspend overload of the callback form above; the two are told apart by the callback
     * parameter.
     */
    suspend fun getDeviceQrCodeUrl(devId: String): String?

    fun liveDefaultResolution(): ResolutionLevel?

    fun liveSoundEnabled(): Boolean?

    fun defaultPlaybackSeconds(): Long?

    // 获取是否是Yoosee的设备
    fun isPrinodexDevice(devId: String): Boolean

    // 获取设备的免转发免公网OEM录像时长
    fun getOEMFreeEventTime(devId: String): Int

    // Kotlin协程的get方法
    suspend fun getOEMFreeEventTimeByDevId(devId: String): Int

    // 监听
    fun notifyEvent(event: GWIoTApiEvent)


    // 获取主机账号的基本信息
    fun requestHostAccountInfoByAccount(
        devId: String,
        account: String,
        callback: (GWIoTApiResult<HostAccountInfo>) -> Unit
    )

    /**
     * Batch form: one call delivers a single result wrapping a list, so one Error covers the whole
     * batch.
     */
    fun requestHostAccountInfoByAccessId(
        accessIds: List<String>,
        callback: (GWIoTApiResult<List<HostAccountInfo>>) -> Unit
    )

    /**
     * 上报设备的4G卡充值id，返回是否已上报
     */
    fun reportCardRechargeId(devId: String?): Boolean

    /**
     * 打开4G卡订购页
     */
    fun open4GCardOrderPage(devId: String?)

    /**
     * 是否支持账号充值
     */
    fun hasAccountRecharge(): Boolean

    /**
     * 页面插件，没有时为null
     */
    val pagePlugin: IPagePlugin?
}

/**
 * Nullable forms: without the API nothing is reported, opened or recharged.
 */
fun IPluginApi?.reportCardRechargeId(devId: String?): Boolean = this?.reportCardRechargeId(devId) ?: false

/**
 * With a null receiver, the safe call skips the member call and nothing happens.
 */
fun IPluginApi?.open4GCardOrderPage(devId: String?) {
    this?.open4GCardOrderPage(devId)
}

/**
 * Inside this extension, the smart-cast receiver resolves to the member function, because members
 * win over extensions, so there is no recursion.
 */
fun IPluginApi?.hasAccountRecharge(): Boolean = this?.hasAccountRecharge() ?: false

/**
 * A null receiver counts as running inside the Prinodex app.
 */
fun IPluginApi?.inPrinodexApp() = this == null || isPrinodexApp

/**
 * This function and the extension above both compile to a static method taking one IPluginApi, so
 * without JvmName their JVM signatures would clash.
 */
@JvmName("inPrinodexAppOf")
fun inPrinodexApp(api: IPluginApi?) = api.inPrinodexApp()
