/*
 * Declares the actions a web page can ask the native side to perform, handed to the WebView's
 * delegate through CommonWebView.setCommonJSCallback. Every member except orientationChange is
 * abstract, and WebViewJSCallbackImpl supplies empty bodies for all of them. Parameters typed
 * String? allow a value the page left out, while selectVoice, cloudServiceNotice, openPage,
 * queryDevOnlineStatus and orientationChange declare non-null Strings. The interface imposes no
 * order between the actions and holds no state.
 */
package com.landalia.widget_webview.jsinterface

import com.landalia.widget_webview.entity.ChooseType
import com.landalia.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.landalia.widget_webview.entity.CustomWindowStatus
import com.landalia.widget_webview.entity.H5SecureKey
import com.landalia.widget_webview.entity.PayResult
import com.landalia.widget_webview.entity.PermissionEntity
import com.landalia.widget_webview.entity.UploadLogs
import com.landalia.widget_webview.entity.ValidationResult
import com.landalia.widget_webview.entity.WebNotifyAiBoxDownloadInfo
import com.landalia.widget_webview.entity.WebSendDevId
import org.json.JSONObject

interface WebViewJsCallback {
    fun sendVerifyCode(mobile: String?)
    fun close()

    //设备固件升级不再提醒
    fun deviceUpdateNotRemind()

    fun gUpdateVCloud(deviceId: String?)
    fun gotoWeiboHotSearch()
    fun fellowWechatOfficialAccount()

    /**
     * questionType and questionTime are primitives, so a caller must always give numbers; only
     * deviceId may be null.
     */
    fun openFeedBack(deviceId: String?, questionType: Int, questionTime: Long)

    /**
     * 打开录像回放
     */
    fun openCloudPlayBack(deviceId: String?)

    /**
     * 人声检测
     */
    fun selectVoice(deviceId: String)

    fun chooseImageVideo(chooseType: ChooseType)

    fun deviceUpdate(deviceId: String?)

    /**
     * 开启第三方sdk页面（商盟）
     */
    fun showThirdPointPage()

    /**
     * 网络配置
     */
    fun apnConfig()

    /**
     * 关闭全部广告
     */
    fun closeAllAD()

    /**
     * 云服务状态通知
     */
    fun cloudServiceNotice(deviceId: String, isRenew: Boolean, endTime: Long)

    fun openWebView(url: String?)

    fun openPage(data: String)

    fun rejectNewAgreement()

    fun getUserCoinAndCash()

    /**
     * 禁用系统对话框
     */
    fun dialogShow()

    /**
     * 启动系统对话框
     */
    fun dialogDismiss()

    fun cancelCollectInformation()

    fun mobileLoginVerify(mobile: String?, code: String?)

    /**
     * 好友分享
     */
    fun confirmShare(deviceId: String?, inviteCode: String?)

    fun share(url: String?, title: String?, msg: String?)

    /**
     * 购买云存储
     */
    fun buyCloudStorage(deviceId: String?, codeType: String?, exchangeCode: String?, openType: String?)

    fun setupAIGesture(webSendDevId: WebSendDevId)

    fun openInBrowser(url: String?)

    fun onVasActivationCancel()

    /**
     * 上报事件
     */
    fun statistics(eventId: String?)
    fun onValidationFinish(result: ValidationResult)
    fun transferResult(result: String?)

    //请求权限
    fun requestPermission(permissionEntity: PermissionEntity)
    /**
     * The object arrives nullable and unparsed, so any key lookups and null handling belong to the
     * implementation.
     */
    fun showDialog(jsonObject: JSONObject?)

    //关闭AI手势匹配
    fun closeMotion(deviceId: String?)

    fun notifyCustomTitleBar(customTitleBar: CustomTitleBar)

    fun goConfigNetPage()

    /**
     * miniProgramType is a plain Int whose range this interface does not restrict; the three
     * strings may each be null.
     */
    fun openWXProgram(miniProgramType: Int, userName: String?, path: String?, extData: String?)

    fun queryDevOnlineStatus(deviceId: String)

    fun notifyAiBoxInfo(notifyAiBoxDownloadInfo: WebNotifyAiBoxDownloadInfo)
    /**
     * 第三方点位
     */
    fun initThirdPointSdk()

    fun getPage(pageName: String?)

    fun notifyTitleBarIcon(customTitlebarIcon: CustomTitlebarIcon)

    /**
     * 版本升级
     */
    fun updateAppVer(url: String?)

    /**
     * 通知等保，计算AES需要的加密key
     *
     */
    fun notifyH5SecureKey(h5SecureKey: H5SecureKey)

    /**
     *  发送邮件
     */
    fun sendEmail(emailReceiver: String?, emailSubject: String?, emailBody: String?)

    /**
     *  申请H5加密的Key
     */
    fun requestH5SecureKey()

    /**
     * uploadLogs is non-null, so a caller must build the entity before invoking this.
     */
    fun customNotifyUploadLog(uploadLogs: UploadLogs)

    fun appUpdate()

    /**
     *  展示金币宝箱领取金币弹窗
     */
    fun showGainCoinsDialog(
        gainedCoins: Int,
        totalCoins: Int,
        minRewardCoins: Int,
        maxRewardCoins: Int
    )

    /**
     * 请求新的sessionStorage
     */
    fun requestNewSessionStorage()

    /**
     * 原生根据NewPlayFragmentPayWay类里面的type,分发支付类型及数据
     * @param data : 商户支付信息（支付宝，微信为后台返回的支付json数据，googlePlay为null）
     * @param payWay : @see NewPlayFragmentPayWay
     */
    fun pay(payWay:String?, data:String?)

    /**
     * 支付结果
     */
    fun loadPayResult(payResult: PayResult?)

    /**
     * 展示奖励视频广告
     */
    fun showAd(showType: Int)

    /**
     *  加载激励视频广告
     */
    fun loadRewardVideoAd()

    /**
     * 展示功能
     * @param iconType : @see H5ShowIconMenuType
     */
    fun showIcon(iconType: Int)

    /**
     * status is nullable, so an implementation must cope with a call that carries no window state.
     */
    fun showCustomWindow(status: CustomWindowStatus?)

    /**
     * The only member with a body: it does nothing, so an implementer may skip it and orientation
     * changes are then ignored.
     */
    fun orientationChange(orientation: String){}
}
