/*
 * Builds the startup data an embedded web page reads, in two forms: a JavaScript snippet that
 * writes each value into window.sessionStorage, and a JSON string of a message object. setSession
 * collects values through getSessionMap, which merges the caller's arguments with account, plugin,
 * debug, push and ad state fetched from GwCompoMediator. It then turns every non-null entry into a
 * setItem statement through appendSession. initSessionJson fills an AppCallJsData.MessageContent
 * from much the same sources and serializes it with GsonUtils. Both paths share getEntrySource and
 * initPermissions, and nothing is cached between calls, so each call reads current values.
 */
package com.landalia.impl_webview.utils

import uniqueid.UniqueIdUtils
import android.os.Build
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.entity.VideoParam
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_api_account.api.private_policy.PrivatePolicyApi
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.compo_api_push.api.IPushApi
import com.landalia.impl_webview.entity.AppCallJsData
import com.landalia.lib_ad.PrinodexAdMgr
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.widget_webview.entity.PermissionEntity
import com.landalia.widget_webview.entity.PermissionStatus
import com.landalia.widget_webview.entity.PermissionType
import com.prinodex.component_modules.api_plugin.IPluginApi
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * All members sit in the companion object, so callers use WebSessionUtils.setSession(...) or
 * initSessionJson(...) without creating an instance.
 */
class WebSessionUtils {
    companion object {
        /**
         * Used only by the key log in setSession.
         */
        private const val TAG = "WebSessionUtils"
        /**
         * Session key for the theme string produced by the plugin API's UI theme config.
         */
        private const val THEME_COLORS = "colors"

        //js  APP判断是否为前端的构建
        const val FRONT_DEBUG_MODE = "frontDebugMode"

        private const val ACCESS_ID = "accessId" //设备接入标识
        private const val ACCESS_TOKEN = "accessToken" //视频access_token
        private const val USER_ID = "userId" //accountId

        /**
         * Public key whose value is 2 for landscape and 1 otherwise, and which is written only
         * when isLandScape is non-null.
         */
        const val SCREEN_DIRECTION_PARAM = "screenDirection"
        private const val VIDEO_PARAM = "videoObj"
        private const val PROMOTION_ID = "promotion_id"
        private const val PROMOTION_NAME = "promotion_name"
        private const val LANGUAGE = "language"
        private const val CURRENT_LOCALE = "currentLocale"
        private const val APP_VERSION = "appVersion"
        private const val PHONE_UNIQUE_ID = "uniqueId"
        private const val PACKAGE_NAME = "packageName"
        private const val PARAMS_CHANNEL = "channel"
        private const val DETECT_STATUS = "detectStatus"
        private const val FROM_PAGE = "fromPage"
        private const val ENTRY_SOURCE = "entry_source"
        private const val JS_SESSION_SHOW_FEEDBACK_RECORD = "isShowFeedbackRecord"
        /**
         * Written under isShowFeedbackRecord on every setSession call.
         */
        private const val NOTIFY_H5_SHOW_FEEDBACK_RECORD = "1"
        private const val NOTIFY_H5_HIDE_FEEDBACK_RECORD = "0"
        private const val CURRENT_DEVICE = "currentDevice"
        private const val DEVICE_LIST = "deviceList"
        private const val TOKEN = "token"
        private const val APP_OS = "appOs"
        private const val CURRENT_TEL = "currentTel"
        private const val APP_NAME = "appName"

        //是否在应用商店安装微信支付APP
        private const val IS_WX_INSTALLED = "isWXAppInstalled"

        //是否在应用商店安装支付宝支付APP
        private const val IS_ALIPAY_INSTALLED = "isAliPayAppInstalled"

        //是否在应用商店安装微博支付APP
        private const val IS_WEIBO_INSTALLED = "isWeiboAppInstalled"

        //native在app内是否展示IAA广告
        private const val LOAD_REWARD = "loadReward"

        //本机权限状态
        private const val PERMISSIONS_STATE = "permissions"

        //交易号
        private const val APP_ID = "appId"
        private const val APP_TOKEN = "appToken"

        //注册手机号所属地
        private const val REG_REGION = "regRegion"
        const val MOBILE_SUPPORT_AI_QUALITY_PARAM = "mobileSupportAIQuality"//IPC摄像机支持内容清晰度


        /**
         * Session key for Build.VERSION.RELEASE.
         */
        private const val ANDROID_VERSION = "androidVersion"
        /**
         * Emits one statement per entry. JSONObject.quote escapes quotes, backslashes and control
         * characters and wraps the text in double quotes, so both parts become valid JS string
         * literals. Values pass through toString, so appOs 3 becomes
         * window.sessionStorage.setItem("appOs","3"); and the page always reads strings.
         */
        private fun appendSession(stringBuilder: StringBuilder, key: String, value: Any) {
            stringBuilder.append("window.sessionStorage.setItem(")
                .append(JSONObject.quote(key))
                .append(",")
                .append(JSONObject.quote(value.toString()))
                .append(");")
        }

        /**
         * 获取js call app逻辑界面的资源显示路径入口来源
         * @param fromPage 大的路径来源
         * @param alarmType 报警事件类型
         */
        private fun getEntrySource(
            fromPage: String?,
            alarmType: String?,
        ): String? {
            // Null or empty fromPage yields null, which putSessionNotNull turns into a missing
            // entry_source key.
            if (TextUtils.isEmpty(fromPage)) {
                return null
            }

            // Each known key maps to a fixed label. The four lock-event keys delegate to
            // getEventTypeClickEntrySource so the alarm type is added, and any other key falls to
            // the else branch.
            when (fromPage) {
                "deviceList" -> return "设备列表页_云服务icon"
                "deviceSetting" -> return "设备列表页_设置_我的云存储"
                "recordSetting" -> return "设备列表页_设置录像_去开通"
                "monitor_coupon_page" -> return "监控首页_优惠券列表"
                "normalMonitor" -> return "监控首页_服务即将过期提醒"
                "cloudPlayBack" -> return "云回放页_去开通"
                "cloud_playback_coupon_page" -> return "云回放页_优惠券列表"
                "cloudPlaybackMonitor" -> return "云回放页_服务即将过期提醒"
                "cardPlayBack" -> return "卡回放页_去开通"
                "addSuccessBuyVas" -> return "首次添加设备_立享优惠"
                "notFirstAddSuccessBuyVas" -> return "添加设备成功页_去开通"
                "bind_success_coupon_page" -> return "添加设备成功_优惠券列表"
                "smartDefence" -> return "智能守护_悬浮窗"
                "cloud_event_list" -> return "智能守护_服务即将过期提醒"
                "deviceListBanner" -> return "设备列表页_Banner"
                "myPageBanner" -> return "我的页面_Banner"
                "coinsDialogBanner" -> return "积分_Banner"
                "OfflinePush" -> return "离线推送"
                "Promotion_Pop" -> return "活动弹窗"
                "DevList_TopRightIcon" -> return "设备列表页_右上角icon"
                "no_event_open_cloud" -> return "智能守护_无报警消息_去开通"
                "free_video_end_open_cloud" -> return "智能守护_视频体验结束_去开通"
                "list_open_cloud" -> return "智能守护_视频断录_去开通"
                "give_open_cloud" -> return "智能守护_试用中_去开通"
                "my_open_cloud" -> return "我的页面_云服务icon"
                "coins_main" -> return "金币中心_购买云服务"
                "coins_reward" -> return "金币中心_我的奖励"
                "home_float_banner" -> return "设备列表页_悬浮标"
                "card_playback_use_ai" -> return "卡回放页_使用AI筛选"
                "card_playback_out_save_day" -> return "卡回放页_超出卡存储日期"
                "card_playback_card_status_error" -> return "卡回放页_卡异常"
                "cloud_playback_new_comer" -> return "云回放点击进入云服务的特权页"
                "home_float_window" -> return "悬浮窗进入特权页"
                "monitor_flow" -> return "监控页_4G流量"
                "monitor_vas" -> return "监控页_云服务"
                "free_vas_open" -> return "视频事件_弹窗"
                "device_list_4g" -> return "设备列表页_4gicon"
                "monitor_4g_error" -> return "监控页_去充值流量"
                "playback_4g_error" -> return "卡回放_去充值流量"
                "setting_customer_service" -> return "设置"
                "key_alarm_lock_event", "key_monitor_lock_event", "key_sdcard_lock_event", "key_cloud_lock_event" -> return getEventTypeClickEntrySource(
                    fromPage,
                    alarmType,
                )

                "monitor_ai_box" -> return "监控页"
                "user_center_service" -> return "我的-权益服务"
                "dev_list_ai_box" -> return "设备列表页icon"
                "key_svip_entrance_open" -> return "我的页面_Banner_立即开通"
                "key_svip_entrance_center" -> return "我的页面_Banner_会员中心"
                else -> {
                    // Keys matching the "key_start_guard_event_record_" condition have that prefix
                    // removed and the rest appended to a fixed label, so
                    // "key_start_guard_event_record_motion" ends in "motion". Any other unknown
                    // key is returned unchanged, so the page still receives a source.
                    if ((StartWithCondition("key_start_guard_event_record_").contains(fromPage))) {
                        return "智能守护_事件录制设置_" + fromPage?.replace(
                            "key_start_guard_event_record_",
                            "",
                        )
                    }
                    return fromPage
                }
            }
        }

        /**
         * 获取点击事件类型的入口来源
         */
        private fun getEventTypeClickEntrySource(fromPage: String?, alarmType: String?): String {
            // Starts empty, so an unmatched key returns "" rather than null. A null alarmType is
            // written into the template as the text "null".
            var mEntrySource = ""
            when (fromPage) {
                "key_alarm_lock_event" //智能守护-智能识别点击
                -> mEntrySource = "智能守护_智能识别_$alarmType"

                "key_monitor_lock_event" //监控-智能识别点击
                -> mEntrySource = "监控_智能识别_$alarmType"

                "key_sdcard_lock_event" //卡回放-智能识别点击
                -> mEntrySource = "卡回放_智能识别_$alarmType"

                "key_cloud_lock_event" //云回放-智能识别点击
                -> mEntrySource = "云回放_智能识别_$alarmType"
                else -> {}
            }
            return mEntrySource
        }


        //初始化sessionMap
        private fun getSessionMap(
            promotionId: String?,
            promotionName: String?,
            deviceList: String?,
            currentDevice: String?,
            detectStatus: String?,
            fromPage: String?,
            alarmType: String?,
            videoParam: VideoParam?,
            isLandScape: Boolean?,
        ): HashMap<String, Any?> {
            // Nullable Boolean; it is null when the policy API is not registered, and the reward
            // check below treats null like "not agreed".
            val hasPrivateAgreement =
                GwCompoMediator.getInstance().getCompoApi(PrivatePolicyApi::class.java)
                    ?.hasAgreedPrivatePolicy()
            val accountApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)
            // May be null; every field read through it then becomes null and is skipped by
            // putSessionNotNull.
            val activeAccount = accountApi?.getActiveAccountInfo()
            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            pluginApi?.getFrontDebug()
            val debugApi = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
            // 1 only when iotWebConfig is exactly true; it is 0 when the debug API is missing. It
            // is written last under frontDebugMode.
            val mobileSupportFrontDebug = if (debugApi?.iotWebConfig == true) 1 else 0

            // Values are Strings or Ints, and setSession skips any entry whose value is null.
            val sessionMap: HashMap<String, Any?> = HashMap<String, Any?>()
            // Null or empty caller arguments leave their key out of the map rather than storing an
            // empty string.
            putSessionNotNull(sessionMap, PROMOTION_ID, promotionId)
            putSessionNotNull(sessionMap, PROMOTION_NAME, promotionName)
            putSessionNotNull(sessionMap, DEVICE_LIST, deviceList)
            putSessionNotNull(sessionMap, CURRENT_DEVICE, currentDevice)
            putSessionNotNull(sessionMap, DETECT_STATUS, detectStatus)
            putSessionNotNull(sessionMap, CURRENT_TEL, activeAccount?.phone)
            putSessionNotNull(sessionMap, CURRENT_TEL, (activeAccount?.phone))
            putSessionNotNull(
                sessionMap,
                TOKEN,
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getToken(),
            )
            putSessionNotNull(sessionMap, FROM_PAGE, fromPage)
            putSessionNotNull(
                sessionMap, ENTRY_SOURCE,
                getEntrySource(
                    fromPage,
                    alarmType,
                ),
            )
            //app版本号
            putSessionNotNull(sessionMap, APP_VERSION, AppEnv.VERSION_NAME)
            //包名
            putSessionNotNull(sessionMap, PACKAGE_NAME, AppEnv.APP.packageName)
            //语言
            putSessionNotNull(sessionMap, LANGUAGE, Locale.getDefault().language)
            //地区码
            putSessionNotNull(
                sessionMap,
                CURRENT_LOCALE,
                AppEnv.APP.resources.configuration.locale.country,
            )
            //Android版本号
            putSessionNotNull(sessionMap, ANDROID_VERSION, Build.VERSION.RELEASE)
            putSessionNotNull(
                sessionMap, JS_SESSION_SHOW_FEEDBACK_RECORD,
                NOTIFY_H5_SHOW_FEEDBACK_RECORD,
            )
            putSessionNotNull(
                sessionMap,
                PARAMS_CHANNEL,
                if (AppEnv.IS_GOOGLE_FLAVOR) "googleplay" else "china",
            )
            // Constants are stored directly without the empty check, so appName and appOs are
            // present on every call.
            sessionMap[APP_NAME] = "prinodex"
            sessionMap[APP_OS] = 3
            putSessionNotNull(sessionMap, ACCESS_ID, activeAccount?.iotVideoAccessId)
            // The "" fallback is then dropped by putSessionNotNull, so userId is absent rather
            // than empty when there is no account API.
            putSessionNotNull(
                sessionMap,
                USER_ID,
                GwCompoMediator.getInstance().getCompoApi(AccountSPApi::class.java)?.getUserId() ?: "",
            )
            putSessionNotNull(sessionMap, ACCESS_TOKEN, activeAccount?.iotVideoAccessToken)
            // 填写 1 或无此字段的显示支付方式，填写0不显示支付方式
            sessionMap[IS_WX_INSTALLED] = 1
            sessionMap[IS_ALIPAY_INSTALLED] = 1
            sessionMap[IS_WEIBO_INSTALLED] = 1


            // 1 when the policy is not known to be agreed or the ad manager reports it cannot load
            // a reward, otherwise 0. For example, agreed=true and canLoadReward()=true gives 0,
            // while agreed=null gives 1.
            val loadReward =
                hasPrivateAgreement != true || !PrinodexAdMgr.canLoadReward()
            sessionMap[LOAD_REWARD] = if (loadReward) 1 else 0


            //权限状态
            sessionMap[PERMISSIONS_STATE] = GsonUtils.entity2Json(initPermissions())

            //手机唯一 phoneuuid
            sessionMap[PHONE_UNIQUE_ID] =
                UniqueIdUtils.getInstance().getUniqueId()

            //交易号
            sessionMap[APP_ID] =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.appId
                    ?: ""
            // Unlike the putSessionNotNull entries, appId, appToken and regRegion are assigned
            // directly, so a missing plugin API stores "" and the page receives an empty string.
            sessionMap[APP_TOKEN] =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.appToken
                    ?: ""
            sessionMap[REG_REGION] =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.regRegion
                    ?: ""


            // Stored as a JSON string, so the page must parse it after reading it from
            // sessionStorage.
            sessionMap[VIDEO_PARAM] = GsonUtils.entity2Json(videoParam)
            // Falls back to "" when the plugin API or its theme config is missing.
            val uiThemeConfig = pluginApi?.getUIThemeConfig()?.toH5JSStr() ?: ""
            sessionMap[THEME_COLORS] = uiThemeConfig

            //视频参数
            sessionMap[VIDEO_PARAM] = GsonUtils.entity2Json(videoParam)
            //屏幕方向
            isLandScape?.let {
                // 2 means landscape and 1 means portrait; a null argument leaves the key out
                // entirely.
                sessionMap[SCREEN_DIRECTION_PARAM] = if (it) 2 else 1
            }
            //调试
            sessionMap[FRONT_DEBUG_MODE] = mobileSupportFrontDebug
            // A fresh map is built on each call, so callers may keep or change it freely.
            return sessionMap
        }

        /**
         * Returns a one-element array holding the push permission. It is ALLOW when notifications
         * are enabled, and DENY when they are disabled or the push API is missing. Both
         * getSessionMap and initSessionJson use it.
         */
        private fun initPermissions(): Array<PermissionEntity> {
            // 通知权限
            val pushApi = GwCompoMediator.getInstance().getCompoApi(IPushApi::class.java)
            val canPush = pushApi?.isNotificationEnabled() ?: false
            return arrayOf(
                PermissionEntity(
                    PermissionType.PUSH.getType(),
                    if (canPush) PermissionStatus.ALLOW.getStatus() else PermissionStatus.DENY.getStatus(),
                ),
            )
        }

        private fun putSessionNotNull(
            map: HashMap<String, Any?>,
            key: String,
            value: String?,
        ) {
            // TextUtils.isEmpty is true for both null and "", so putSessionNotNull(map, "token",
            // "") leaves the map untouched.
            if (!TextUtils.isEmpty(value)) {
                map[key] = value
            }
        }

        /**
         * @param fromPage 入口
         * @param alarmType 点击推送类型
         */
        fun initSessionJson(
            promotionId: String?,
            promotionName: String?,
            currentDevice: String?,
            detectStatus: String?,
            fromPage: String?,
            alarmType: String?,
            videoParam: VideoParam?,
        ): String {
            // currentDevice must be a JSON object matching CurrentDevice; a null argument skips
            // parsing and the device stays null.
            val device: AppCallJsData.MessageContent.CurrentDevice? = currentDevice?.let {
                GsonUtils.jsonToEntity(
                    currentDevice,
                    AppCallJsData.MessageContent.CurrentDevice::class.java,
                )
            }
            // Here the device list always comes from AppJsCallbackUtils, since initSessionJson
            // takes no list argument.
            val deviceList =
                AppJsCallbackUtils.contactList2DeviceList()


            val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
            // The debug flag here comes from the plugin API's getFrontDebug, whereas setSession
            // uses the debug API's iotWebConfig; a missing plugin API gives 0.
            val mobileSupportFrontDebug = pluginApi?.getFrontDebug() ?: false
            //json数据
            val messageContent: AppCallJsData.MessageContent = AppCallJsData.MessageContent(
                device, deviceList, detectStatus,
                fromPage,
                getEntrySource(
                    fromPage,
                    alarmType,
                ),
                promotionId,
                promotionName,
                pluginApi?.getUIThemeConfig(),
            )
            // This reward flag depends only on the ad manager: 1 when it cannot load a reward and
            // 0 when it can, with no privacy-policy check.
            messageContent.loadReward = if (!PrinodexAdMgr.canLoadReward()) 1 else 0
            //权限
            messageContent.permissionEntities = initPermissions()
            //交易号
            messageContent.appId =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.appId
            messageContent.appToken =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.appToken
            messageContent.regRegion =
                GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)?.regRegion

            messageContent.uniqueId =
                UniqueIdUtils.getInstance().getUniqueId()

            messageContent.videoParam = videoParam
            messageContent.uiThemeConfig = pluginApi?.getUIThemeConfig()
            //前端调试
            messageContent.frontDebugMode = if (mobileSupportFrontDebug) 1 else 0

            // The content is wrapped in AppCallJsData so the serialized JSON carries the message
            // envelope around it.
            val jsData = AppCallJsData(messageContent)

            // The Gson output is reparsed into a JSONObject and re-serialized. This throws a
            // JSONException if the output is not a JSON object.
            return JSONObject(
                GsonUtils.entity2Json(jsData),
            ).toString()
        }

        /**
         * js获取方式是
         * <script>
         * console.log(window.sessionStorage.getItem("A"));
         * console.log(window.sessionStorage.getItem("B"));
         * </script>
         * @param fromPage 入口
         * @param alarmType 点击推送类型
         */
        fun setSession(
            promotionId: String?,
            promotionName: String?,
            deviceList: String?,
            currentDevice: String?,
            detectStatus: String?,
            fromPage: String?,
            alarmType: String?,
            videoParam: VideoParam?,
            isLandScape: Boolean?,
        ): String {
            // Only a null deviceList triggers the getVasDeviceList fallback. An empty string
            // passes through and is then dropped by putSessionNotNull.
            val sessionMap = getSessionMap(
                promotionId,
                promotionName,
                deviceList ?: AppJsCallbackUtils.getVasDeviceList(),
                currentDevice,
                detectStatus,
                fromPage,
                alarmType,
                videoParam,
                isLandScape,
            )
            val stringBuilder = StringBuilder()
            // Logs only the key names, so tokens and phone numbers stay out of the log.
            RaltaraLogUtils.i(TAG, "setSession: map keys = ${sessionMap.keys}")
            // HashMap iteration order is unspecified, so the statement order can vary between
            // calls, but each key is written once. Null values are skipped so no setItem stores
            // the text "null".
            for (key in sessionMap.keys) {
                val value = sessionMap[key]
                value?.let {
                    appendSession(stringBuilder, key, it)
                }
            }
            // The result is the setItem statements joined with no separator beyond their
            // semicolons. It is never empty, because appName, appOs and the other constant keys
            // are always in the map.
            return stringBuilder.toString()
        }
    }
}
