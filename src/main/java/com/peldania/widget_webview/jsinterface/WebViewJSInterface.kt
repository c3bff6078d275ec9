/*
 * Receives messages from a web page running in a WebView and turns them into calls on a
 * WebViewJsCallback. The page calls postMsg with a JSON string, which is queued through a
 * WeakHandler; handleMsg later passes it to parseData, so parsing and callbacks run on the
 * handler's thread rather than inside the JavaScript call. parseData reads mesgType and
 * mesgContent and dispatches on the type; the type notificationOperation goes on to a second
 * dispatch in switchNotifyOption, keyed by mesgContent's option. Required keys are read with getX
 * calls that throw when a key is missing, and both levels catch and log those exceptions, so a
 * malformed message is dropped. The nested objects hold the JSON key names used inside
 * mesgContent.
 */
package com.peldania.widget_webview.jsinterface

import android.os.Message
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.peldania.widget_webview.entity.CustomTitleBar
import com.peldania.widget_webview.entity.CustomTitlebarIcon
import com.peldania.widget_webview.entity.ValidationResult
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.lib_json_kit.GsonUtils
import org.json.JSONObject

/**
 * Description: JS接口
 *
 * 客户端提供给js的对象类,通过类似这样的字符串来解析要执行什么
 * {"mesgType":"notificationOperation","mesgContent":{"option":"update"}}
 * mesgType 表示消息类型，mesgContent 为具体内容
 * notificationOperation 这个KEY 下的option 下面有很多事件，可以点开仔细了解
 */
class WebViewJSInterface(
    source: String,
    jsCallBack: WebViewJsCallback,
) : WeakHandler.IHandler {

    var waitDisposeJSONObject: JSONObject? = null

    companion object {
        private const val TAG = "SystemWebJSInterface"

        /**
         * js接口对象名称
         */
        const val JS_INTERFACE_NAME = "nativeObj"

        /**
         * Key names read from inside mesgContent. JSONObject lookups are case sensitive, so the
         * page must send exactly these spellings.
         */
        const val MESSAGE_DATA = "data"
        const val MESSAGE_INTERNAL_ID = "internalTransactionId"
        const val MESSAGE_PRODUCT_ID = "productId"
        const val MESSAGE_EXTRA_INFO = "extInfo"
        const val MESSAGE_QUESTION_TYPE = "questionType"
        const val MESSAGE_RESULT_URL = "resultURL"
        const val MESSAGE_UPDATE_URL = "updateUrl"
        const val MESSAGE_STATISTICS = "statisticsId"
        const val MESSAGE_CODE = "code"
        const val MESSAGE_MOBILE = "mobile"
        const val MESSAGE_RESULT = "result"
        const val MESSAGE_ORIENTATION = "orientation"
        const val MESSAGE_MINI_PROGRAM_TYPE = "miniProgramType"// 微信小程序的打开类型
        const val MESSAGE_USER_NAME = "userName"
        const val MESSAGE_PATH = "path"
        const val MESSAGE_EXTMSG = "extMsg" // 微信小程序传参
        const val MESSAGE_DEVICE_ID = "deviceId"

        const val TYPE = "type"
        /**
         * The only what code handleMsg acts on. Any other code that reaches the handler is
         * ignored.
         */
        private const val MSG_SEND_MESSAGE = 0
        /**
         * The two top-level keys of every message. For example,
         * {"mesgType":"pay","mesgContent":{"payWay":"x","signData":"y"}} reaches
         * jsCallBack.pay("x", "y").
         */
        private const val MESSAGE_TYPE = "mesgType"
        private const val MESSAGE_CONTENT = "mesgContent"
        const val MESSAGE_VAS_ACTIVATION_CANCEL = "vasActivationCancel"
        /**
         * Only openUrlInNative reads the upper-case "URL" key. openview, share and resultUrl read
         * the lower-case "url" key below, so the page must use the spelling each case expects.
         */
        const val MESSAGE_CAPITAL_URL = "URL"
        const val MESSAGE_LOW_URL = "url"
        const val MESSAGE_SIGN_DATA = "signData"
        /**
         * Chooses the second-level case in switchNotifyOption and in motionDetectionSettings.
         */
        private const val MESSAGE_OPTION = "option"
        const val MESSAGE_TITLE = "title"
        const val MESSAGE_MSG = "msg"
        private const val MESSAGE_ICON_TYPE = "iconType"
        const val MESSAGE_CODE_TYPE = "codeType"
        const val MESSAGE_PAGE_NAME = "pageName"
        const val MESSAGE_OPEN_TYPE = "openType"
        const val MESSAGE_PAY_WAY = "payWay"
        const val MESSAGE_IS_SUBSCRIPTION = "isSubscription"
    }


    /**
     * Built with this object as its IHandler, so every message sent through it comes back to
     * handleMsg.
     */
    private val weakHandler: WeakHandler = WeakHandler(this)
    /**
     * Stored as nullable even though the constructor parameter is non-null. Both dispatch methods
     * still check it before calling any callback.
     */
    private val jsCallBack: WebViewJsCallback? = jsCallBack
    /**
     * Passed to RaltaraLogUtils.log as the tag, so page log lines are grouped under the source
     * given at construction.
     */
    private val source = source

    /**
     * Second half of the postMsg hand-off. It runs when the handler delivers the message that
     * postMsg queued.
     */
    override fun handleMsg(msg: Message) {
        when (msg.what) {
            MSG_SEND_MESSAGE -> {
                // If msg.obj is not a String, the message is dropped without any log. This happens
                // when postMsg received null.
                val json = msg.obj as? String ?: return
                parseData(json)
            }
        }
    }

    @JavascriptInterface
    fun log(level: String?, tag: String, msg: String) {
        // Prefixes the page's tag. For example, tag "pay" and msg "ok" are logged as "[H5-pay] ok"
        // at the level string the page supplied.
        RaltaraLogUtils.log(level, source, "[H5-$tag] $msg")
    }

    /**
     * 供JS前端统一传递消息的接口
     */
    @JavascriptInterface
    fun postMsg(data: String?) {
        // WebView runs @JavascriptInterface methods on its own background thread. Queuing the raw
        // string moves parsing and all callback work onto the handler's thread, and postMsg
        // returns to the page at once.
        val msg = weakHandler.obtainMessage()
        msg.what = MSG_SEND_MESSAGE
        msg.obj = data
        weakHandler.sendMessage(msg)
    }

    /**
     * 解析JS消息的第一个层面：mesgType 与 mesgContent，并按 mesgType 分发
     */
    private fun parseData(data: String) {
        // Catches JSON errors and also any exception thrown by a callback. Either way the error is
        // only logged and the page gets no reply.
        try {
            val jsonObject = JSONObject(data)
            RaltaraLogUtils.d(TAG, "postMsg jsonObject:$jsonObject")

            // Throws when mesgType is absent, so a message without a type ends in the catch below.
            val type = jsonObject.getString(MESSAGE_TYPE)

            // An empty type skips dispatch without any log.
            if (!TextUtils.isEmpty(type)) {

                // mesgContent must be a JSON object even for types that never read it. If it is
                // missing or is not an object, an exception is thrown before any callback runs.
                val mesgContent = jsonObject.getJSONObject(MESSAGE_CONTENT)
                // Parsing still happens without a callback, so bad JSON is logged even when
                // nothing could be dispatched.
                jsCallBack ?: return // 没有回调接口,方法自然是无法执行
                when (type) {
                    // 打开网页
                    "openview" -> {
                        val urlTem = mesgContent.getString(MESSAGE_LOW_URL)
                        jsCallBack.openInBrowser(urlTem)
                    }
                    // 支付
                    "pay" -> {
                        val payWay = mesgContent.getString(MESSAGE_PAY_WAY)
                        val signData = mesgContent.getString(MESSAGE_SIGN_DATA)
                        jsCallBack.pay(payWay, signData)
                    }
                    "page" -> {
                        val pageName = mesgContent.getString(MESSAGE_PAGE_NAME)
                        jsCallBack.getPage(pageName)
                    }
                    "share" -> {
                        // The msg key is optional and defaults to an empty string. url and title
                        // are required, and a missing one aborts the share.
                        var shareMsg = ""
                        if (mesgContent.has(MESSAGE_MSG)) {
                            shareMsg = mesgContent.getString(MESSAGE_MSG)
                        }
                        val shareUrl = mesgContent.getString(MESSAGE_LOW_URL)
                        val shareTitle = mesgContent.getString(MESSAGE_TITLE)
                        val logMessage = String.format(
                            "messageType share,shareUrl:%s,shareTitle:%s,shareMsg:%s",
                            shareUrl, shareTitle, shareMsg
                        )
                        RaltaraLogUtils.d(TAG, logMessage)
                        jsCallBack.share(shareUrl, shareTitle, shareMsg)
                    }
                    "showDialog" -> {
                        // The whole content object is handed over unparsed, so the callback
                        // decides which keys it needs.
                        jsCallBack.showDialog(mesgContent)
                    }
                    "notificationOperation" -> {
                        // option is required. Without it, switchNotifyOption is never reached.
                        val option = mesgContent.getString(MESSAGE_OPTION)
                        switchNotifyOption(mesgContent, option)
                    }
                    "motionDetectionSettings" -> {
                        val option = mesgContent.getString(MESSAGE_OPTION)
                        // Only the option toCloseMotion does anything. Any other option, or a
                        // missing deviceId, ends without a callback, although a missing deviceId
                        // still reaches the catch.
                        if ("toCloseMotion" == option) {
                            val deviceId = mesgContent.getString(MESSAGE_DEVICE_ID)
                            jsCallBack.closeMotion(deviceId)
                            return
                        }
                    }
                    "configuration" -> {
                        val orientation = mesgContent.getString(MESSAGE_ORIENTATION)
                        jsCallBack.orientationChange(orientation)
                    }
                    else -> RaltaraLogUtils.d(TAG, "unKnow messageType:$type")
                }
            }
        } catch (e: Exception) {
            // Logs the exception itself, unlike switchNotifyOption, which logs the message
            // content.
            RaltaraLogUtils.e(TAG, "jsInterface data exception:$e")
        }
    }

    /**
     * 根据 notificationOperation 消息中的 option 执行不同的操作
     */
    @Throws(Exception::class)
    private fun switchNotifyOption(msgContent: JSONObject, option: String) {
        // Repeats the null check from parseData, so this method can be called without relying on
        // the caller's early return.
        if (jsCallBack != null) {
            RaltaraLogUtils.d(TAG, "notify option type:$option")
            // Inner catch: errors from this switch are logged here and do not reach parseData's
            // catch.
            try {
                when (option) {
                    // 打开问题反馈
                    "openFeedback" -> {
                        // getInt accepts a number or a numeric string. A missing or non-numeric
                        // questionType aborts before openFeedBack is called.
                        val questionType = msgContent.getInt(MESSAGE_QUESTION_TYPE)
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        jsCallBack.openFeedBack(deviceId, questionType)
                    }
                    "update" -> {
                        RaltaraLogUtils.d(TAG, "app update")
                        jsCallBack.appUpdate()
                    }
                    // 更新App版本
                    "updateAppVer" -> {
                        val updateUrl = msgContent.getString(MESSAGE_UPDATE_URL)
                        jsCallBack.updateAppVer(updateUrl)
                    }
                    // 设备固件升级
                    "updateVersion" -> {
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        RaltaraLogUtils.d(TAG, "device update")
                        jsCallBack.deviceUpdate(deviceId)
                    }
                    // 云服务到期提示
                    "cloudServiceNotice" -> {
                        // All three keys are required: isAuto must be a boolean and endTime must
                        // fit in a long, or no notice is shown.
                        val isAuto = msgContent.getBoolean(CloudServiceNotice.KEY_IS_AUTO)
                        val endTime = msgContent.getLong(CloudServiceNotice.KEY_CLOUD_END_TIME)
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        jsCallBack.cloudServiceNotice(deviceId, isAuto, endTime)
                    }
                    "resultUrl" -> {
                        val resultUrl = msgContent.getString(MESSAGE_LOW_URL)
                        // type is optional and falls back to 0 when absent or not numeric. url is
                        // required.
                        val result = msgContent.optInt(TYPE, 0)
                        jsCallBack.weChatAliPayResult(resultUrl, result)
                    }
                    // 在原生WebView中打开URL
                    "openUrlInNative" -> {
                        // Reads the upper-case "URL" key. The log shows "url is null" only when
                        // the value is an empty string, because a missing key has already thrown.
                        var url = msgContent.getString(MESSAGE_CAPITAL_URL)
                        RaltaraLogUtils.d(
                            TAG,
                            "open webview:" + (if (!TextUtils.isEmpty(url)) url else "url is null")
                        )
                        jsCallBack.openWebView(url)
                    }
                    // 跳转配网页面
                    "goConfigNetPage" -> jsCallBack.goConfigNetPage()
                    "gToVUpgrade" -> {
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        jsCallBack.gUpdateVCloud(deviceId)
                    }

                    // 切换图标
                    "showIcon" -> {
                        val iconType = msgContent.getInt(MESSAGE_ICON_TYPE)
                        jsCallBack.showIcon(iconType)
                    }

                    // 腾讯防水墙验证结果
                    "validationTencent" -> {
                        // The whole content object is re-serialised and mapped onto
                        // ValidationResult by GsonUtils. The keys it needs are set by that
                        // entity's fields.
                        val resultStr = msgContent.toString()
                        val result = GsonUtils.jsonToEntity(resultStr, ValidationResult::class.java)
                        RaltaraLogUtils.i(TAG, "result: $result")
                        jsCallBack.onValidationFinish(result)
                    }

                    // 统计
                    "statistics" -> {
                        val statisticsId = msgContent.getString(MESSAGE_STATISTICS)
                        jsCallBack.statistics(statisticsId)
                    }

                    // 确认分享
                    "confirmShare" -> {
                        // optString returns an empty string for a missing key, so confirmShare is
                        // always called, possibly with empty values.
                        val deviceId =
                            msgContent.optString(ConfirmShareParamsKey.DEVICE_ID)
                        val inviteCode =
                            msgContent.optString(ConfirmShareParamsKey.INVITE_CODE)
                        jsCallBack.confirmShare(deviceId, inviteCode)
                    }

                    // 手机号验证码登录
                    "mobileloginVerify" -> {
                        val mobile = msgContent.getString(MESSAGE_MOBILE)
                        val code = msgContent.getString(MESSAGE_CODE)
                        jsCallBack.mobileLoginVerify(mobile, code)
                    }
                    // 自定义标题栏(导航栏) jsObj
                    "customNavigationBar" -> {
                        // Same pattern as validationTencent: the whole content is converted into a
                        // CustomTitleBar entity.
                        val result = msgContent.toString()
                        val titleBar = GsonUtils.jsonToEntity(result, CustomTitleBar::class.java)
                        jsCallBack.notifyCustomTitleBar(titleBar)
                    }
                    // 自定义标题栏图标
                    "showCustomNavigationBarIcon" -> {
                        val result = msgContent.toString()
                        // The content is converted into a CustomTitlebarIcon entity before
                        // notifyTitleBarIcon is called.
                        val icon = GsonUtils.jsonToEntity(result, CustomTitlebarIcon::class.java)
                        jsCallBack.notifyTitleBarIcon(icon)
                    }
                    // 关闭当前 WebView dialog
                    "close" -> {
                        RaltaraLogUtils.d(TAG, "close dialog")
                        jsCallBack.close()
                    }

                    // share
                    "share" -> {
                        // Same fields and callback as the top-level share type, but url and title
                        // are read before msg here. The log prefix "optionType" instead of
                        // "messageType" shows which path was taken.
                        val shareUrl = msgContent.getString(MESSAGE_LOW_URL)
                        val shareTitle = msgContent.getString(MESSAGE_TITLE)
                        var shareMsg = ""
                        if (msgContent.has(MESSAGE_MSG)) {
                            shareMsg = msgContent.getString(MESSAGE_MSG)
                        }
                        val logMessage = String.format(
                            "optionType share,shareUrl:%s,shareTitle:%s,shareMsg:%s",
                            shareUrl, shareTitle, shareMsg
                        )
                        RaltaraLogUtils.d(TAG, logMessage)
                        jsCallBack.share(shareUrl, shareTitle, shareMsg)
                    }
                    // 打开App内页面
                    "openAppPage" -> {
                        // The data key must hold a JSON object. It is passed to openPage as its
                        // serialised string, not as a JSONObject.
                        val data = msgContent.getJSONObject(MESSAGE_DATA).toString()
                        RaltaraLogUtils.i(TAG, "data:$data")
                        jsCallBack.openPage(data)
                    }
                    "fellowWechatOfficialAccount" -> {
                        jsCallBack.fellowWechatOfficialAccount()
                    }
                    "callInAppPurchase" -> {
                        val productId = msgContent.getString(MESSAGE_PRODUCT_ID)
                        val internalTransactionId = msgContent.getString(MESSAGE_INTERNAL_ID)
                        val extInfo = msgContent.getString(MESSAGE_EXTRA_INFO)
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        val resultURL = msgContent.getString(MESSAGE_RESULT_URL)
                        // Only isSubscription is optional, defaulting to false. The other five
                        // keys are required. The arguments are passed as productId,
                        // internalTransactionId, resultURL, deviceId, extInfo, in an order that
                        // differs from the reads above, so keep that order if googlePay's
                        // parameters change.
                        val isSubscription = msgContent.optBoolean(MESSAGE_IS_SUBSCRIPTION, false)
                        jsCallBack.googlePay(
                            productId,
                            internalTransactionId,
                            resultURL,
                            deviceId,
                            extInfo,
                            isSubscription
                        )
                    }
                    "rejectNewAgreement" -> {
                        RaltaraLogUtils.d(TAG, "reject new agreement")
                        jsCallBack.rejectNewAgreement()
                    }

                    // 发送邮件
                    "sendEmail" -> {
                        // All three email keys are required. If any is missing, sendEmail is not
                        // called.
                        val emailReceiver = msgContent.getString(SendEmail.KEY_EMAIL_RECEIVER)
                        val emailSubject = msgContent.getString(SendEmail.KEY_EMAIL_SUBJECT)
                        val emailBody = msgContent.getString(SendEmail.KEY_EMAIL_BODY)
                        jsCallBack.sendEmail(emailReceiver, emailSubject, emailBody)
                    }

                    // 发送短信验证码
                    "sendVerifyCode" -> {
                        val mobile = msgContent.getString(MESSAGE_MOBILE)
                        jsCallBack.sendVerifyCode(mobile)
                    }

                    // 展示获取云币弹窗
                    "showGainCoinsDialog" -> {
                        // Every coin count uses optInt, so a missing or non-numeric value becomes
                        // 0 and the dialog is still requested.
                        val gainedCoins =
                            msgContent.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_GAIN_COINS)
                        val totalCoins =
                            msgContent.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_TOTAL_COINS)
                        val minRewardCoins =
                            msgContent.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_MIN_REWARD_COINS)
                        val maxRewardCoins =
                            msgContent.optInt(ShowGainCoinsDialogParamsKey.MESSAGE_MAX_REWARD_COINS)
                        jsCallBack.showGainCoinsDialog(
                            gainedCoins,
                            totalCoins,
                            minRewardCoins,
                            maxRewardCoins
                        )
                    }

                    // 处理转赠结果
                    "transfer" -> {
                        val result = msgContent.getString(MESSAGE_RESULT)
                        RaltaraLogUtils.d(TAG, "transfer,result:$result")
                        jsCallBack.transferResult(result)
                    }

                    "showThirdPointPage" -> {
                        jsCallBack.showThirdPointPage()
                    }

                    "buyCloudStorage" -> {
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        val openType = msgContent.getString(MESSAGE_OPEN_TYPE)
                        // codeType is read into a local named type, and code becomes the coupon
                        // code. The callback takes them as deviceId, type, couponCode, openType,
                        // which is a different order from the reads.
                        val type = msgContent.getString(MESSAGE_CODE_TYPE)
                        val couponCode = msgContent.getString(MESSAGE_CODE)
                        jsCallBack.buyCloudStorage(deviceId, type, couponCode, openType)
                    }

                    "openCloudPlayback" -> {
                        // deviceId is required and is logged before the playback screen is opened.
                        val deviceId = msgContent.getString(MESSAGE_DEVICE_ID)
                        RaltaraLogUtils.d(TAG, "open_cloud_playback,deviceId:$deviceId")
                        jsCallBack.openCloudPlayBack(deviceId)
                    }

                    "loadRewardVideoAd" -> {
                        jsCallBack.loadRewardVideoAd()
                    }

                    "ClearADConfigurations" -> {
                        jsCallBack.closeAllAD()
                    }

                    "reloadWebView" -> {
                        // no implement
                    }

                    "gotoWeiboHotSearch" -> {
                        jsCallBack.gotoWeiboHotSearch()
                    }

                    "getUserCoinAndCash" -> {
                        jsCallBack.getUserCoinAndCash()
                    }

                    // 拉起微信小程序
                    // miniProgramType: number 拉起小程序类型
                    // userName: string        拉起小程序的 username
                    // path: string            拉起小程序路径
                    // extMsg: string          拉起小程序的传参
                    "openWXMiniProgram" -> {
                        // All four fields are optional: miniProgramType falls back to 0 and the
                        // strings to empty. The call is therefore always made, and the log line
                        // shows exactly what was sent.
                        val miniProgramType = msgContent.optInt(MESSAGE_MINI_PROGRAM_TYPE)
                        val userName = msgContent.optString(MESSAGE_USER_NAME)
                        val path = msgContent.optString(MESSAGE_PATH)
                        val extMsg = msgContent.optString(MESSAGE_EXTMSG)
                        val data = String.format(
                            "open_wx_mini_program,miniProgramType:%s,userName:%s,path:%s,extMsg:%s",
                            miniProgramType,
                            userName,
                            path,
                            extMsg
                        )
                        RaltaraLogUtils.d(TAG, data)
                        jsCallBack.openWXProgram(miniProgramType, userName, path, extMsg)
                    }

                    // 设备更新弹窗,不再提示
                    "deviceupdateNotRemind" -> {
                        RaltaraLogUtils.d(TAG, "device update not remind")
                        jsCallBack.deviceUpdateNotRemind()
                    }

                    "requestNewSessionStorageData" -> {
                        RaltaraLogUtils.d(TAG, "request_new_session_storage_data")
                        jsCallBack.requestNewSessionStorage()
                    }

                    // 初始化三方点sdk
                    "initThirdPointSdk" -> {
                        jsCallBack.initThirdPointSdk()
                    }
                    else -> RaltaraLogUtils.d(TAG, "unKnow optionType")
                }
            } catch (e: Exception) {
                // Logs the content that failed, not the exception, so the cause must be inferred
                // from the JSON.
                RaltaraLogUtils.e(TAG, "switchNotifyOption error:$msgContent")
            }
        }
    }

    object OpenType {
        const val TYPE_REWARD = "reward"
        const val TYPE_MAIN = "main"
    }

    object CodeType {
        const val TYPE_CODE_CLOUD = "cloud"
        const val TYPE_CODE_4G = "4g"
    }

    // 发送Email 模型使用
    object SendEmail {
        /**
         * Keys for the sendEmail option. All three are read with getString.
         */
        const val KEY_EMAIL_RECEIVER = "emailReceiver"
        const val KEY_EMAIL_SUBJECT = "emailSubject"
        const val KEY_EMAIL_BODY = "emailBody"
    }

    // 展示获取云币弹窗 使用
    interface ShowGainCoinsDialogParamsKey {
        companion object {

            /**
             * gainedCoins: int 本次获取到的云币数量;
             * totalCoins: int 用户总共的云币数量;
             * minRewardCoins: int 最小可以获得的云币数量;
             * maxRewardCoins: int 最大可以获得的云币数量.
             * */
            const val MESSAGE_GAIN_COINS = "gainedCoins"
            const val MESSAGE_TOTAL_COINS = "totalCoins"
            const val MESSAGE_MIN_REWARD_COINS = "minRewardCoins"
            const val MESSAGE_MAX_REWARD_COINS = "maxRewardCoins"
        }
    }

    interface ConfirmShareParamsKey {
        companion object {
            /**
             * Reuses the shared deviceId key, so confirmShare reads the same key name as the other
             * device cases.
             */
            const val DEVICE_ID = MESSAGE_DEVICE_ID
            const val INVITE_CODE = "inviteCode"
        }
    }

    object CloudServiceNotice {
        /**
         * Keys for cloudServiceNotice: isAuto is read as a boolean and endTime as a long.
         */
        const val KEY_IS_AUTO = "isAuto"
        const val KEY_CLOUD_END_TIME = "endTime"
    }
}
