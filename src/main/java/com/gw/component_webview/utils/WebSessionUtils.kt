/*
 * Builds the values an H5 page is given as session data: device list, current device, account,
 * app, locale and entry-source fields. getSessionMap fills one HashMap that both setSession and
 * setSessionMap build on. setSession turns each entry into a window.sessionStorage.setItem
 * statement and returns them joined as one script string, while setSessionMap returns the map
 * itself. Both then add the frontDebugMode entries parsed from a string chosen by consoleMode.
 * initSessionJson takes a separate path: it wraps the values in AppCallJsData/MessageContent and
 * serializes them with GsonUtils.
 */
package com.gw.component_webview.utils

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.gw.component_webview.entity.AppCallJsData
import com.gw.component_webview.entity.MessageContent
import com.gw.cp_config.api.IAppParamApi
import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.IDevice
import com.peldania.cp_account.api.kapi.IUserInfo
import com.peldania.lib_utils.version.VersionUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.web.ParseWebConfigUtil
import com.landalia.lib_json_kit.GsonUtils
import java.util.Locale
import javax.inject.Inject

/**
 * description: set session
 */
class WebSessionUtils @Inject constructor(private val appParamApi: IAppParamApi) {
    /**
     * Region codes checked by getSessionMap; they only matter when the system language is "zh" or
     * the resolved country is empty, and then decide whether the language value gets a "-country"
     * suffix.
     */
    private val CHINESE_AREA_LIST = listOf("CN", "HK", "TW", "MO")

    /**
     * 生成写入H5 sessionStorage的JS脚本
     */
    fun setSession(
        promotionId: String? = null,
        promotionName: String? = null,
        app: Application,
        account: IUserInfo? = null,
        deviceList: List<IDevice>? = null,
        currentDevice: IDevice? = null,
        detectStatus: String? = null,
        fromPage: String? = null,
        familyModeApi: FamilyModeApi,
        area: String? = null,
        consoleMode: Boolean? = false,
        iAppParamApi: IAppParamApi
    ): String {
        // A null list, or a null result from the converter, becomes "", which putSessionNotNull
        // skips, so the deviceList key is then missing rather than empty.
        val deviceListStr = if (deviceList == null) "" else AppJsCallbackUtils.iDevList2CurDevsJson(deviceList, familyModeApi) ?: ""
        val currentDeviceStr = AppJsCallbackUtils.getCurDeviceInfo(currentDevice, familyModeApi)
        // The version field is built from the injected appParamApi's cid, while appName, appId and
        // appToken come from the iAppParamApi argument passed here.
        val map = getSessionMap(promotionId, promotionName, app, account, deviceListStr, currentDeviceStr, detectStatus, fromPage, area, iAppParamApi)

        val builder = StringBuilder()
        // Only key names are logged, so account values such as access tokens stay out of the log.
        RaltaraLogUtils.i(TAG, "setSession: keys = ${map.keys}")
        // HashMap iteration order is unspecified, so the order of setItem statements can vary;
        // each statement writes a different key, so the order does not change the result.
        for (key in map.keys) {
            val value = map[key]
            if (value != null) {
                appendSession(builder, key, value)
            }
        }

        //是否打开H5调试模式
        val frontDebugModeStr = if (consoleMode == true) "frontDebugMode,1&" else "frontDebugMode,0&"
        // Its entries are appended after all session entries, so if a parsed key matched an
        // earlier one, the later setItem would overwrite it in sessionStorage.
        if (!TextUtils.isEmpty(frontDebugModeStr)) {
            val frontDebugModeMap = ParseWebConfigUtil.parseValue(frontDebugModeStr)
            if (frontDebugModeMap != null) {
                for (key in frontDebugModeMap.keys) {
                    val value = frontDebugModeMap[key]
                    if (value != null) {
                        appendSession(builder, key, value)
                    }
                }
            }
        }
        // The script is a plain run of statements ended by semicolons. With every optional
        // argument null it still carries the fixed fields and the frontDebugMode entries.
        return builder.toString()
    }

    /**
     * 返回H5页面的Session键值
     */
    fun setSessionMap(
        promotionId: String?,
        promotionName: String?,
        app: Application,
        account: IUserInfo?,
        deviceList: List<IDevice>?,
        currentDevice: IDevice?,
        detectStatus: String?,
        fromPage: String?,
        familyModeApi: FamilyModeApi,
        area: String,
        consoleMode: Boolean,
        iAppParamApi: IAppParamApi
    ): HashMap<String, Any> {
        val deviceListStr = if (deviceList == null) "" else AppJsCallbackUtils.iDevList2CurDevsJson(deviceList, familyModeApi) ?: ""
        val currentDeviceStr = AppJsCallbackUtils.getCurDeviceInfo(currentDevice, familyModeApi)
        val map = getSessionMap(promotionId, promotionName, app, account, deviceListStr, currentDeviceStr, detectStatus, fromPage, area, iAppParamApi)

        //是否打开H5调试模式
        val frontDebugModeStr = if (consoleMode) "frontDebugMode,1&" else "frontDebugMode,0&"
        if (!TextUtils.isEmpty(frontDebugModeStr)) {
            // putAll replaces any existing value under the same key, which matches the overwrite
            // that setSession gets from its later setItem call.
            map.putAll(ParseWebConfigUtil.parseValue(frontDebugModeStr))
        }
        return map
    }

    /**
     * Only non-empty strings and the fixed values assigned directly enter the map, so a missing
     * input drops its key instead of sending an empty value.
     */
    private fun getSessionMap(
        promotionId: String?,
        promotionName: String?,
        app: Application,
        account: IUserInfo?,
        deviceListStr: String,
        currentDeviceStr: String?,
        detectStatus: String?,
        fromPage: String?,
        area: String?,
        iAppParamApi: IAppParamApi
    ): HashMap<String, Any> {
        RaltaraLogUtils.i(TAG, "locale:  country = ${Locale.getDefault().country}, language = ${Locale.getDefault().language}")
        // A null area falls back to the system country. An empty area stays "", which sends the
        // language choice below past its first branch.
        val country = area ?: Locale.getDefault().country
        val languageTemp = Locale.getDefault().language
        var language: String
        // Example: area "US" with system locale zh_CN gives "zh" (US is not in the list). Area
        // "TW" with zh_TW gives "zh-TW". Area "HK" with zh_CN gives "zh-CN", because the suffix
        // always comes from the system locale, not from area.
        if (!country.isNullOrEmpty() && !"zh".equals(languageTemp, ignoreCase = true)) {
            language = Locale.getDefault().language
        } else if (CHINESE_AREA_LIST.contains(country)) {
            language = Locale.getDefault().language + "-" + Locale.getDefault().country
        } else {
            language = Locale.getDefault().language
        }

        val map = HashMap<String, Any>()
        putSessionNotNull(map, PROMOTION_ID, promotionId)              // 活动id
        putSessionNotNull(map, PROMOTION_NAME, promotionName)          //活动名称
        putSessionNotNull(map, DEVICE_LIST, deviceListStr)             //设备列表
        putSessionNotNull(map, CURRENT_DEVICE, currentDeviceStr)       //当前选中设备
        putSessionNotNull(map, DETECT_STATUS, detectStatus)            //检测状态
        //account 相关
        putSessionNotNull(map, CURRENT_TEL, account?.phone)            //当前手机号
        putSessionNotNull(map, TOKEN, "")                              //token
        //entry_source 相关
        putSessionNotNull(map, FROM_PAGE, fromPage)                    //从哪个页面进入
        // The raw fromPage and its mapped label are both sent; a null or empty fromPage drops both
        // keys.
        putSessionNotNull(map, ENTRY_SOURCE, getEntrySource(fromPage))
        // Combines the cid with the app's version name through VersionUtils; the exact format is
        // defined there.
        putSessionNotNull(map, APP_VERSION, VersionUtils.getServiceVersion(appParamApi.cid, VersionUtils.getAppVersionName(app)))  //APP 版本号
        putSessionNotNull(map, PACKAGE_NAME, app.packageName)          //APP 包名
        putSessionNotNull(map, LANGUAGE, language)                     //语言
        // The raw area argument, unlike country above, has no locale fallback, so this key is
        // missing when area is null or empty.
        putSessionNotNull(map, CURRENT_LOCALE, area)                   //当前locale
        // Taken from the account, so it is missing when no account is given or the field is empty;
        // the same holds for the access and user fields below.
        putSessionNotNull(map, USER_REGREGIION, account?.regRegion)    //用户注册地区
        putSessionNotNull(map, ANDROID_VERSION, Build.VERSION.RELEASE)   //安卓版本号
        putSessionNotNull(map, JS_SESSION_SHOW_FEEDBACK_RECORD, NOTIFY_H5_SHOW_FEEDBACK_RECORD)       //是否显示 反馈记录
        putSessionNotNull(map, PARAMS_CHANNEL, "china")
        // These direct assignments bypass the empty check, so the keys are always present whatever
        // the values are.
        map[APP_NAME] = iAppParamApi.appName
        map[APP_ID] = iAppParamApi.appID
        map[APP_TOKEN] = iAppParamApi.appToken
        map[APP_OS] = 3
        putSessionNotNull(map, ACCESS_ID, account?.accessId)
        putSessionNotNull(map, USER_ID, account?.showId)
        putSessionNotNull(map, ACCESS_TOKEN, account?.accessToken)
        putSessionNotNull(map, PARAMS_AREA, account?.area)
        // Fixed numbers are stored as Int; setSession writes them via toString, for example "0",
        // while setSessionMap keeps them as numbers.
        map[IS_WX_INSTALLED] = 0
        map[IS_ALIPAY_INSTALLED] = 0
        map[IS_WEIBO_INSTALLED] = 0
        map[CHINA_PURCHASE_SUPPORT] = 1
        return map
    }

    /**
     * 将页面来源映射为埋点用的入口名称，未知来源原样返回
     * */
    private fun getEntrySource(fromPage: String?): String? {
        // Example: "deviceList" maps to "设备列表页_云服务icon", and an unlisted value such as "abc" is
        // returned unchanged. Null or "" returns null, which putSessionNotNull then skips.
        return if (!TextUtils.isEmpty(fromPage)) {
            when (fromPage) {
                "coins_reward" -> "金币中心_我的奖励"
                "cardPlayBack" -> "卡回放页_去开通"
                "bind_success_coupon_page" -> "添加设备成功_优惠券列表"
                "cloud_event_list" -> "智能守护_服务即将过期提醒"
                "list_open_cloud" -> "智能守护_视频断录_去开通"
                "my_open_cloud" -> "我的页面_云服务icon"
                "card_playback_use_ai" -> "卡回放页_使用AI筛选"
                "card_playback_out_save_day" -> "卡回放页_超出卡存储日期"
                "OfflinePush" -> "离线推送"
                "deviceListBanner" -> "设备列表页_Banner"
                "free_video_end_open_cloud" -> "智能守护_视频体验结束_去开通"
                "home_float_banner" -> "设备列表页_悬浮标"
                "normalMonitor" -> "监控首页_服务即将过期提醒"
                "coins_main" -> "金币中心_购买云服务"
                "cloudPlaybackMonitor" -> "云回放页_服务即将过期提醒"
                "card_playback_card_status_error" -> "卡回放页_卡异常"
                "home_float_window" -> "悬浮窗进入特权页"
                "DevList_TopRightIcon" -> "设备列表页_右上角icon"
                "cloudPlayBack" -> "云回放页_去开通"
                "coinsDialogBanner" -> "积分_Banner"
                "addSuccessBuyVas" -> "首次添加设备_立享优惠"
                "monitor_coupon_page" -> "监控首页_优惠券列表"
                "give_open_cloud" -> "智能守护_试用中_去开通"
                "deviceList" -> "设备列表页_云服务icon"
                "notFirstAddSuccessBuyVas" -> "添加设备成功页_去开通"
                "deviceSetting" -> "设备列表页_设置_我的云存储"
                "recordSetting" -> "设备列表页_设置录像_去开通"
                "cloud_playback_new_comer" -> "云回放点击进入云服务的特权页"
                "smartDefence" -> "智能守护_悬浮窗"
                "cloud_playback_coupon_page" -> "云回放页_优惠券列表"
                "myPageBanner" -> "我的页面_Banner"
                "free_vas_open" -> "视频事件_弹窗"
                "Promotion_Pop" -> "活动弹窗"
                "monitor_vas" -> "监控页_云服务"
                "monitor_flow" -> "监控页_4G流量"
                "no_event_open_cloud" -> "智能守护_无报警消息_去开通"
                else -> fromPage
            }
        } else {
            null
        }
    }


    /**
     * TextUtils.isEmpty is true for null as well as "", so the non-null assertion is reached only
     * with a non-empty string.
     */
    private fun putSessionNotNull(map: HashMap<String, Any>, sessionKey: String, param: String?) {
        if (!TextUtils.isEmpty(param)) {
            map[sessionKey] = param!!
        }
    }

    /**
     * Backslashes are doubled first, so the backslashes added by the later quote and newline
     * replacements are not doubled again. Example: a'b becomes a\'b, and a\b becomes a\\b.
     */
    private fun appendSession(builder: StringBuilder, key: String, value: Any) {
        // 转义后再放入单引号 JS 字符串，避免值中的引号、反斜杠或换行破坏脚本
        val escapedValue = value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        // Example: key "language" with value "zh-CN" appends
        // window.sessionStorage.setItem('language','zh-CN');
        builder.append("window.sessionStorage.setItem('").append(key).append("','").append(escapedValue).append("');")
    }


    /**
     * 初始化H5 session 为 json字符串,用于拼接字段
     *
     * **/
    fun initSessionJson(
        promotionId: String?,
        promotionName: String?,
        application: Application,
        account: IUserInfo?,
        iDeviceList: List<IDevice>,
        curIDevice: IDevice?,
        detectStatus: String?,
        fromPage: String?,
        familyModeApi: FamilyModeApi,
        consoleMode: Boolean,
        region: String?,
        iAppParamApi: IAppParamApi,
        productModel: String? = null
    ): String {
        // Unlike setSession, devices go in as converted objects rather than pre-built JSON
        // strings, using the converters iDevice2CurrentDevice and contactList2DeviceList.
        // consoleMode and the UI theme config travel inside MessageContent instead of as separate
        // entries.
        val appCallJsData = AppCallJsData(
            MessageContent(
                application, account,
                AppJsCallbackUtils.iDevice2CurrentDevice(curIDevice, familyModeApi),
                AppJsCallbackUtils.contactList2DeviceList(iDeviceList, familyModeApi), detectStatus,
                fromPage,
                getEntrySource(fromPage), promotionId, promotionName, region,
                iAppParamApi.appName, iAppParamApi.appID, iAppParamApi.appToken, consoleMode, iAppParamApi.getUIThemeConfig()
            )
        )
        val appCallJsJson = GsonUtils.entity2Json(appCallJsData)
        // Only the length is logged, keeping account data out of the log; the safe call logs null
        // if serialization returned nothing.
        RaltaraLogUtils.i(TAG, "initSessionJson: length = ${appCallJsJson?.length}")
        return appCallJsJson!!
    }

    /**
     * Key names written into the session map and, through setSession, into sessionStorage;
     * renaming one changes the key the page receives.
     */
    companion object {
        //=====================  js session 相关字段 ↓↓↓ ==================
        private const val TAG = "WebSessionUtils"
        private const val PROMOTION_ID = "promotion_id"     // 活动id,用于区分哪个活动
        private const val PROMOTION_NAME = "promotion_name"     // 活动名称

        private const val DETECT_STATUS = "detectStatus"        //检测状态
        private const val DEVICE_LIST = "deviceList"            //设备列表
        private const val CURRENT_DEVICE = "currentDevice"      //当前选中设备
        private const val CURRENT_TEL = "currentTel"            //当前手机号
        private const val TOKEN = "token"
        private const val ENTRY_SOURCE = "entry_source"         //入口来源
        private const val FROM_PAGE = "fromPage"       //跳转H5时的页面来源
        private const val APP_VERSION = "appVersion"

        private const val APP_NAME = "appName"
        private const val APP_ID = "appId"
        private const val APP_TOKEN = "appToken"
        private const val APP_OS = "appOs"

        private const val PACKAGE_NAME = "packageName"
        private const val LANGUAGE = "language"
        private const val CURRENT_LOCALE = "currentLocale"
        private const val USER_REGREGIION = "regRegion"
        private const val ANDROID_VERSION = "androidVersion"

        private const val IS_WX_INSTALLED = "isWXAppInstalled"
        private const val IS_ALIPAY_INSTALLED = "isAliPayAppInstalled"
        private const val IS_WEIBO_INSTALLED = "isWeiboAppInstalled"
        private const val CHINA_PURCHASE_SUPPORT = "chinaPurchaseSupport"


        private const val USER_ID = "userId"
        private const val ACCESS_ID = "accessId"
        private const val ACCESS_TOKEN = "accessToken"
        private const val JS_SESSION_SHOW_FEEDBACK_RECORD = "isShowFeedbackRecord"  //是否显示 反馈记录
        private const val NOTIFY_H5_SHOW_FEEDBACK_RECORD = "1"   //显示 反馈记录
        private const val NOTIFY_H5_HIDE_FEEDBACK_RECORD = "0"   //不显示 反馈记录

        /**
         * Assigned the constant value "china" in getSessionMap regardless of area or account.
         */
        private const val PARAMS_CHANNEL = "channel"

        /**
         * Carries the account's area, kept apart from currentLocale, which carries the area
         * argument.
         */
        private const val PARAMS_AREA = "area"
    }
}
