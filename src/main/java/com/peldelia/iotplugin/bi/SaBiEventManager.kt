/*
 * Sends analytics events through the Sensors Analytics SDK, with sending controlled by the current
 * device's privacy consent list. Each public sender puts one or a few properties into a HashMap
 * and passes it to sendSaBiEvent. sendSaBiEvent turns the map into a JSONObject and tracks it when
 * the list is empty or has an entry with protoType "2" and status "1". init can switch the SDK off
 * entirely when that entry has status "0". sendDefaultBi takes a one-time snapshot of the device's
 * switches, schedules and settings from DeviceManager.getModelInfo(), and only when a caller has
 * set isSendDefaultBi beforehand.
 */
package com.peldelia.iotplugin.bi

import android.content.Context
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.GwAuthPrivacyEntity
import com.peldelia.iotplugin.tools.BitValueParser
import org.json.JSONObject

object SaBiEventManager {
    /**
     * Used in the log lines of init, sendDefaultBi, sendSaBiEvent and the app start/end helpers;
     * the other senders log under a literal of the same text.
     */
    private const val TAG = "SaBiEventManager"

    // 功能调整点击、完成
    private const val FUNCTION_ADJUST_CHANGE = "PdFunction_AdjustChange"
    /**
     * Event name used by sendBIDeviceOptionEvent and both switch senders, each of which also puts
     * error_code into its properties.
     */
    private const val FUNCTION_ADJUST_RESULT = "PdFunction_AdjustResult"
    /**
     * Event name used only by sendBIOpenTimeEvent, whose properties are the option label, switch
     * name, day list and time range.
     */
    private const val FUNCTION_ADJUST_RESULT_TIME = "PdFunction_AdjustResultTime"

    // 进入page自动触发
    private const val AUTO_TRACK = "autotrack"
    /**
     * Shared by sendBIDeviceOptionEvent and sendBIOpenTimeEvent; in the latter it holds the fixed
     * option label passed by uploadEvent.
     */
    private const val DEV_OPTION = "devoptions"
    /**
     * Property key for the errorCode argument, added by the result-style senders and by
     * sendBiChangeEvent.
     */
    private const val ERROR_CODE = "error_code"

    /**
     * Property keys paired with the single value that each change-style sender below puts into its
     * map.
     */
    private const val DEV_NAME = "devname"
    private const val CARD_TYPE = "cardtype"
    private const val DEV_VOL = "devvol"
    private const val DEV_LOCATION = "devlocation"

    /**
     * The switch keys carry the switch name; the status keys carry the 0/1 value computed in
     * sendFirstSwitchStatus or sendSecondSwitchStatus.
     */
    private const val PRIMARY_SWITCH = "primaryswitch"
    private const val PRIMARY_SWITCH_STATUS = "primaryswitchstatus"
    private const val SEC_SWITCH = "secswitch"
    private const val SEC_SWITCH_STATUS = "secswitchstatus"

    /**
     * AREA carries the description that sendBIDevAreaEvent derives from its integer argument.
     */
    private const val AREA = "area"
    private const val NIGHT_VISION = "nightvision"

    /**
     * Filled by sendBIOpenTimeEvent with the "start~end" range and the comma-joined day list that
     * uploadEvent builds.
     */
    private const val OPEN_TIME_PERIOD = "opentimeperiod"
    private const val OPEN_DATE = "opendate"
    private const val PROMOTION_URL = "promotion_url"
    private const val PROMOTION_ID = "promotion_id"

    private const val DEV_VOI = "devvoi"

    /**
     * One-shot gate for sendDefaultBi: the snapshot goes out only after a caller sets this to
     * true, and sendDefaultBi sets it back to false before reporting.
     */
    var isSendDefaultBi = false

    /**
     * Reads the current device's privacy list and calls SensorsDataAPI.disableSDK() when any entry
     * has protoType "2" and status "0". Missing auth info or an empty list leaves the SDK as it
     * is. The loop does not break, so entry order does not matter, and nothing here turns the SDK
     * back on.
     */
    fun init() {
        val authServiceEntity = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
        val authPrivacy: List<GwAuthPrivacyEntity> = authServiceEntity?.privacy ?: ArrayList()
        var isDisableSdk = false
        for (privacy: GwAuthPrivacyEntity in authPrivacy) {
            if (privacy.protoType == "2" && privacy.status == "0") { // 2: 用户行为数据采集协议  0: 未同意
                isDisableSdk = true
            }
        }
        RaltaraLogUtils.i(TAG, "isDisableSdk " + isDisableSdk)
        if (isDisableSdk) {
            SensorsDataAPI.disableSDK()
        }
    }

    /** 进入page自动触发
     */
    fun sendBIAutoTrackEvent(autoTrack: String, errorCode: Int = 0) {
        // Sends the given label under the autotrack key as a FUNCTION_ADJUST_CHANGE event;
        // sendDeviceChangeStatusBi supplies the label from the array_auto_track resource.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIAutoTrackEvent autoTrack:$autoTrack errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[AUTO_TRACK] = autoTrack
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	卡录像类型
     */
    fun sendBICardTypeEvent(cardType: String, errorCode: Int = 0) {
        RaltaraLogUtils.i("SaBiEventManager", "sendBICardTypeEvent cardType:$cardType errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[CARD_TYPE] = cardType
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	设备移动覆盖状态
     */
    fun sendBIDevAreaEvent(areaStatus: Int, errorCode: Int = 0) {
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDevAreaEvent areaStatus:$areaStatus errorCode:$errorCode")
        val map = HashMap<String, Any>()
        // areaStatus 0 maps to the all-area label and every other value maps to the partial-area
        // label. sendDeviceChangeStatusBi passes 0 for a null or empty regionData and 1 otherwise.
        val areaDes = if (areaStatus == 0) "全部区域" else "部分区域"
        map[AREA] = areaDes
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	设备名称
     */
    fun sendBIDevNameEvent(devName: String, errorCode: Int = 0) {
        // The name goes out exactly as given; sendDeviceChangeStatusBi passes the cached device
        // name.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDevNameEvent devName:$devName errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[DEV_NAME] = devName
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	设备声音播报类型
     */
    fun sendBIDevVoiEvent(devVoi: String, errorCode: Int = 0) {
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDevVoiEvent devVoi:$devVoi errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[DEV_VOI] = devVoi
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	设备音量
     */
    fun sendBIDevVolEvent(devVol: String, errorCode: Int = 0) {
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDevVolEvent devVol:$devVol errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[DEV_VOL] = devVol
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	设备位置类型
     */
    fun sendBIDeviceLocationEvent(devLocation: String, errorCode: Int = 0) {
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDeviceLocationEvent devLocation:$devLocation errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[DEV_LOCATION] = devLocation
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /** 功能调整点击	用户点击操作
     */
    fun sendBIDeviceOptionEvent(option: String, errorCode: Int = 0) {
        // Unlike the change senders, this one puts errorCode into the properties and reports under
        // FUNCTION_ADJUST_RESULT.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIDeviceOptionEvent option:$option")
        val map = HashMap<String, Any>()
        map[DEV_OPTION] = option
        map[ERROR_CODE] = errorCode
        sendSaBiEvent(FUNCTION_ADJUST_RESULT, map)
    }

    /** 功能调整完成	一级开关
     */
    fun sendBIFirstOffOnEvent(key: String, value: Int, errorCode: Int = 0) {
        // key is the switch's display name and value its status, already normalized to 0/1 by
        // sendFirstSwitchStatus.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIFirstOffOnEvent key:$key value:$value")
        val map = HashMap<String, Any>()
        map[PRIMARY_SWITCH] = key
        map[PRIMARY_SWITCH_STATUS] = value
        map[ERROR_CODE] = errorCode
        sendSaBiEvent(FUNCTION_ADJUST_RESULT, map)
    }

    /** 浮窗活动事件，事件名由 key 指定
     */
    fun sendBIFloatActivityEvent(url: String, source: String, key: String) {
        // The event name is whatever the caller passes as key, and source is stored under the
        // literal "source" property instead of a constant.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIFloatActivityEvent option:$url")
        val map = HashMap<String, Any>()
        map[PROMOTION_URL] = url
        map["source"] = source
        sendSaBiEvent(key, map)
    }

    /** 功能调整完成	二级开关
     */
    fun sendBISecondOffOnEvent(key: String, value: Int, errorCode: Int = 0) {
        // Same shape as sendBIFirstOffOnEvent, but uses the secondary switch keys;
        // sendSecondSwitchStatus supplies 0/1 values.
        RaltaraLogUtils.i("SaBiEventManager", "sendBISecondOffOnEvent key:$key value:$value")
        val map = HashMap<String, Any>()
        map[SEC_SWITCH] = key
        map[SEC_SWITCH_STATUS] = value
        map[ERROR_CODE] = errorCode
        sendSaBiEvent(FUNCTION_ADJUST_RESULT, map)
    }

    /** 功能调整完成	夜视模式
     */
    fun sendBINightVisionEvent(nightVision: String, errorCode: Int = 0) {
        // Goes out under FUNCTION_ADJUST_CHANGE with only the night-vision property, the same as
        // the other change senders.
        RaltaraLogUtils.i("SaBiEventManager", "sendBINightVisionEvent nightVision:$nightVision errorCode:$errorCode")
        val map = HashMap<String, Any>()
        map[NIGHT_VISION] = nightVision
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    /**  功能调整完成  开关时间 日期
     */
    fun sendBIOpenTimeEvent(key: String, primarySwitch: String, openDate: String,
                            openDatePeriod: String, errorCode: Int = 0) {
        // uploadEvent calls this with a fixed option label, the switch name, a comma-joined day
        // list and a "start~end" range.
        RaltaraLogUtils.i("SaBiEventManager", "sendBIOpenTimeEvent openDate:$openDate openDatePeriod:$openDatePeriod")
        val map = HashMap<String, Any>()
        map[DEV_OPTION] = key
        map[PRIMARY_SWITCH] = primarySwitch
        map[OPEN_DATE] = openDate
        map[OPEN_TIME_PERIOD] = openDatePeriod
        map[ERROR_CODE] = errorCode
        sendSaBiEvent(FUNCTION_ADJUST_RESULT_TIME, map)
    }

    /**  TF卡加密登录页面点击事件
     */
    fun sendBITfEncryptClickEvent(content: String) {
        // The event name and property key are string literals rather than the constants above.
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptClickEvent content $content")
        val map = HashMap<String, Any>()
        map["Login_Click"] = content
        sendSaBiEvent("TFCard_EncryptClick", map)
    }

    /** TF卡加密登录页面访问量
     */
    fun sendBITfEncryptViewEvent() {
        // Takes no arguments; each call sends the same fixed exposure label.
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptViewEvent")
        val map = HashMap<String, Any>()
        map["Login_View"] = "登录页面曝光"
        sendSaBiEvent("TFCard_EncryptView", map)
    }

    /** 设备属性通用修改事件
     */
    fun sendBiChangeEvent(key: String, value: String, errorCode: Int = 0) {
        // The caller's key becomes the property name. If key is "error_code", the errorCode
        // written next replaces value, because the HashMap keeps one entry per key.
        RaltaraLogUtils.i("SaBiEventManager", "sendBiChangeEvent key:$key value:$value")
        val map = HashMap<String, Any>()
        map[key] = value
        map[ERROR_CODE] = errorCode
        sendSaBiEvent(FUNCTION_ADJUST_CHANGE, map)
    }

    fun sendDefaultBi(context: Context) {
        // This line is logged even when the gate below returns without sending anything.
        RaltaraLogUtils.i(TAG, "sendDefaultBi upload default bi")
        if (!isSendDefaultBi) {
            return
        }
        // The flag is cleared before any report, so later calls return early until a caller sets
        // it again.
        isSendDefaultBi = false
        // Order: first-level switches, second-level switches, schedules, then device settings.
        // Each step reads the model info again for itself.
        sendFirstSwitchStatus()
        sendSecondSwitchStatus()
        sendOpenTimeBI(context)
        sendDeviceChangeStatusBi(context)
    }

    /**  用户反馈访问量
     */
    fun sendFeedbackViewEvent() {
        // Sends a fixed exposure label under Feedback_View.
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptViewEvent")
        val map = HashMap<String, Any>()
        map["FeedbackWin_View"] = "反馈弹窗曝光"
        sendSaBiEvent("Feedback_View", map)
    }

    /**  用户反馈点击事件
     * 1:点击发送 0:点击关闭
     */
    fun sendFeedbackClickEvent(value: String, type: String = "") {
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptViewEvent")
        val map = HashMap<String, Any>()
        // FeedbackOption is added for every value other than "1", so type, which defaults to an
        // empty string, also goes out for unexpected values.
        map["FeedbackButton_Click"] = value
        // FeedbackOption
        if (value != "1") { // 点击关闭才有类型数据
            map["FeedbackOption"] = type
        }
        sendSaBiEvent("Feedback_Click", map)
    }

    /** 新功能点击事件
     */
    fun sendNewDevClickApp(content: String) {
        // The content is sent as given under NewDev_Click_APP.
        RaltaraLogUtils.i("SaBiEventManager", "sendNewDevClickApp")
        val map = HashMap<String, Any>()
        map["NewDevClick_Type_APP"] = content
        sendSaBiEvent("NewDev_Click_APP", map)
    }

    /** 新功能页面曝光
     */
    fun sendNewDevShowApp(content: String) {
        // The content is sent as given under NewDev_View_APP.
        RaltaraLogUtils.i("SaBiEventManager", "sendNewDevShowApp")
        val map = HashMap<String, Any>()
        map["NewDevView_Type_APP"] = content
        sendSaBiEvent("NewDev_View_APP", map)
    }


    /**
     * 卡录像开启，二级页面操作埋点
     */
    fun sendVideoRecordClickStartEvent(type: String) {
        // type is sent as given under the VR_Click event.
        RaltaraLogUtils.i("SaBiEventManager", "sendVideoRecordClickStartEvent")
        val map = HashMap<String, Any>()
        map["type"] = type
        sendSaBiEvent("VR_Click", map)
    }

    /**
     * 卡录像状态结果埋点
     */
    fun sendVideoRecordStatusEvent(result: String) {
        // result is sent as given under the VR_Status event.
        RaltaraLogUtils.i("SaBiEventManager", "sendVideoRecordStatusEvent")
        val map = HashMap<String, Any>()
        map["result"] = result
        sendSaBiEvent("VR_Status", map)
    }

    /** 插入SD卡事件
     */
    fun sendSdCardInEvent() {
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptViewEvent")
        val map = HashMap<String, Any>()
        // The property value is always the Int 1; the event itself marks the insertion.
        map["SDCard_in"] = 1
        sendSaBiEvent("SD_Card", map)
    }

    /** 拔出SD卡事件
     */
    fun sendSdCardUnusualEvent() {
        RaltaraLogUtils.i("SaBiEventManager", "sendBITfEncryptViewEvent")
        val map = HashMap<String, Any>()
        // The property value is always the Int 1; the event itself marks the unusual state.
        map["Unusual_SD"] = 1
        sendSaBiEvent("SD_Unusual", map)
    }


    /**
     * Central sender. With no privacy entries, or no auth info at all, the event is tracked with
     * no consent check. Otherwise it is tracked once for each entry with protoType "2" and status
     * "1". Example: [("2","0"),("1","1")] sends nothing, and [("2","1")] sends once.
     */
    private fun sendSaBiEvent(key: String, map: HashMap<String, Any>) {
        RaltaraLogUtils.i(TAG, "sendSaBiEvent key:$key map:$map")
        try {
            val properties = JSONObject()
            for (propertyKey in map.keys) {
                // The map's values are non-null Strings or Ints, so each one ends up as a property
                // of the same name.
                properties.put(propertyKey, map[propertyKey])
            }
            val authServiceEntity = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
            val authPrivacy: List<GwAuthPrivacyEntity> = authServiceEntity?.privacy ?: ArrayList()
            if (authPrivacy.size == 0) {
                RaltaraLogUtils.i(TAG, "sendSaBiEvent list size = 0")
                SensorsDataAPI.sharedInstance().track(key, properties)
                return
            }
            for (privacy: GwAuthPrivacyEntity in authPrivacy) {
                if (privacy.protoType == "2" && privacy.status == "1") { // 2: 用户行为数据采集协议  0: 未同意
                    SensorsDataAPI.sharedInstance().track(key, properties)
                    RaltaraLogUtils.i(TAG, "sendSaBiEvent track")
                }
            }
        } catch (e: Exception) {
            // Any exception, whether from building the JSON or from the SDK, is logged and
            // swallowed, so callers never see a failure.
            RaltaraLogUtils.e(TAG, "sendSaBiEvent error : " + e.message)
        }
    }

    /**
     * 上报 $AppEnd 事件
     */
    fun pushAppEnd() {
        // Uses the same consent check as sendSaBiEvent, but sends no properties and has no
        // try/catch, so an exception from the SDK reaches the caller.
        val authServiceEntity = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
        val authPrivacy: List<GwAuthPrivacyEntity> = authServiceEntity?.privacy ?: ArrayList()
        if (authPrivacy.size == 0) {
            RaltaraLogUtils.i(TAG, "sendSaBiEvent list size = 0")
            // The backslash stops Kotlin string templating, so the event name is the literal
            // "$AppEnd".
            SensorsDataAPI.sharedInstance().track("\$AppEnd")
            return
        }
        for (privacy: GwAuthPrivacyEntity in authPrivacy) {
            if (privacy.protoType == "2" && privacy.status == "1") { // 2: 用户行为数据采集协议  0: 未同意
                SensorsDataAPI.sharedInstance().track("\$AppEnd")
            }
        }
    }

    /**
     * 上报 $AppStart 事件
     */
    fun pushAppStart() {
        // Mirrors pushAppEnd with the "$AppStart" event name and the same consent check.
        val authServiceEntity = DeviceInfoCache.getCurrentDeviceAuthServiceInfo()
        val authPrivacy: List<GwAuthPrivacyEntity> = authServiceEntity?.privacy ?: ArrayList()
        if (authPrivacy.size == 0) {
            RaltaraLogUtils.i(TAG, "sendSaBiEvent list size = 0")
            SensorsDataAPI.sharedInstance().track("\$AppStart")
            return
        }
        for (privacy: GwAuthPrivacyEntity in authPrivacy) {
            if (privacy.protoType == "2" && privacy.status == "1") { // 2: 用户行为数据采集协议  0: 未同意
                SensorsDataAPI.sharedInstance().track("\$AppStart")
            }
        }
    }

    /**
     * app安装上报
     */
    fun trackAppInstall() {
        try {
            // Does not consult the privacy list; any exception is printed and swallowed.
            SensorsDataAPI.sharedInstance().trackAppInstall(JSONObject())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**功能调整完成  开关时间
     * @param type:1:看家记录；2:语音提醒
     */
    fun uploadEvent(context: Context?, type: Int, weekdayEn: Int, start: Int, end: Int, errorCode: Int = 0) {
        // Parser index 0 pairs with the Sunday label and index 6 with Saturday, in the order of
        // the array below. Example: if only indices 1 and 3 are set, the day list is the Monday
        // and Wednesday labels joined by a comma.
        val bitValueParser = BitValueParser(weekdayEn, 7)
        val drawable = intArrayOf(
            R.string.sunday_loop,
            R.string.monday_loop,
            R.string.tuesday_loop,
            R.string.wednesday_loop,
            R.string.thursday_loop,
            R.string.friday_loop,
            R.string.saturday_loop
        )

        val stringBuilder = StringBuilder()
        // Starts true and becomes false at the first unset index; when all seven are set, the
        // joined list is replaced by the every_day string.
        var isEveryDay = true
        for (index in 0..6) {
            if (bitValueParser.isSupportByBitIndex(index)) {
                stringBuilder.append(context?.getString(drawable[index]))
                stringBuilder.append(",")
            } else {
                isEveryDay = false
            }
        }

        if (isEveryDay) {
            stringBuilder.clear()
            stringBuilder.append(context?.getString(R.string.every_day))
        } else {
            // Trims the trailing comma. When no day is set the builder stays empty, and the day
            // list is sent as an empty string.
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.replace(stringBuilder.length - 1, stringBuilder.length, "")
            }
        }

        // Example: start 30600 and end 64800 give "08:30~18:00". If end is not later than start,
        // the tomorrow label is put before the end time.
        val timeFormat = String.format("%s~%s",
            getStartTimeFormatStr(start), getEndTimeFormatStr(context, start, end))
        // Type 1 sends the home-watch record switch and type 2 the voice reminder. Any other type
        // builds the strings but sends nothing.
        when (type) {
            1 -> {
                sendBIOpenTimeEvent(
                    "看家",
                    "看家记录",
                    stringBuilder.toString(),
                    timeFormat,
                    errorCode
                )
            }

            2 -> {
                sendBIOpenTimeEvent(
                    "看家",
                    "语音提醒",
                    stringBuilder.toString(),
                    timeFormat,
                    errorCode
                )
            }
        }
    }

    /**
     * 设备修改日志
     */
    private fun sendDeviceChangeStatusBi(context: Context) {
        // Reads the model info once and sends the name, location, recording type, tracking mode,
        // area, night vision and volume as separate change events.
        val cloudModelInfo = DeviceManager.getModelInfo()

        sendBIDevNameEvent(DeviceInfoCache.getDeviceInfoEntity().deviceName)
        sendBIDeviceLocationEvent(DeviceInfoCache.getDeviceInfoEntity().deviceRoomName)

        val cloudStorageMode = cloudModelInfo?.writable?.recordParam?.mode ?: 0
        // A missing recordParam counts as mode 0, so only mode 1 reports record_event and every
        // other mode reports record_all.
        if (cloudStorageMode == 1) {
            sendBICardTypeEvent(context.getString(R.string.record_event))
        } else {
            sendBICardTypeEvent(context.getString(R.string.record_all))
        }

        // 设备画面移动追踪
        val humanTrack = cloudModelInfo?.writable?.guardParm?.param?.humanTrack
        val autoTrack = cloudModelInfo?.writable?.guardParm?.param?.mtEn
        // humanTrack 1 gives 0 whatever autoTrack is; otherwise autoTrack 1 gives 1; every other
        // case gives 2. Example: humanTrack 0 with autoTrack null gives 2, and so does humanTrack
        // 0 with autoTrack 0.
        val categoryValue: Int =
            if (1 == humanTrack || null == humanTrack || 1 == autoTrack || null == autoTrack) {
                when {
                    1 == humanTrack -> 0
                    1 == autoTrack -> 1
                    else -> 2
                }
            } else {
                2
            }
        val feedbackCategoryList = ArrayList<String>()
        val array = context.resources.getStringArray(R.array.array_auto_track)
        feedbackCategoryList.addAll(array)
        // categoryValue indexes array_auto_track directly, so the array needs at least three
        // entries or this throws IndexOutOfBoundsException.
        val autoTrackString = feedbackCategoryList[categoryValue]
        sendBIAutoTrackEvent(autoTrackString)

        // 设备移动覆盖状态
        val regionData = cloudModelInfo?.writable?.guardParm?.param?.regionData
        // Null and empty regionData both report 0, the all-area label; any non-empty string
        // reports 1.
        if (TextUtils.isEmpty(regionData ?: "")) {
            sendBIDevAreaEvent(0)
        } else {
            sendBIDevAreaEvent(1)
        }

        //夜视模式：0 自动切换   1： 始终开启夜视  2: 始终开启白天彩色
        val modeValue = cloudModelInfo?.writable?.videoParam?.param?.nightMode ?: 0
        var nightVisionImpl = ""
        // Modes outside 0..2 leave nightVisionImpl as an empty string, and that empty string is
        // still sent.
        when (modeValue) {
            0 -> {
                nightVisionImpl = context.getString(R.string.night_vision_automatic_switch)
            }

            1 -> {
                nightVisionImpl = context.getString(R.string.always_turn_on_night_vision)
            }

            2 -> {
                nightVisionImpl = context.getString(R.string.always_turn_on_day)
            }
        }
        sendBINightVisionEvent(nightVision = nightVisionImpl)

        // 设备音量
        val audioValue = cloudModelInfo?.writable?.audioParam?.param?.volume ?: 45
        // Defaults to 45 when any link in the chain is null, and is sent as a decimal string.
        sendBIDevVolEvent(audioValue.toString())
    }

    /**
     * 发送初次一次开启关闭状态埋点
     */
    private fun sendFirstSwitchStatus() {
        // 看家记录
        val cloudModelInfo = DeviceManager.getModelInfo()
        // Each raw setting is normalized to 0/1 before sending. For most, only a raw 1 reports 1,
        // so 0, 2 or a missing value all report 0.
        val watchHomeEn = cloudModelInfo?.writable?.guardParm?.param?.watchHomeEn ?: 0
        val realWatchHomeEn = if (watchHomeEn == 1) 1 else 0
        sendBIFirstOffOnEvent("看家记录", realWatchHomeEn)

        // 画面翻转
        val flip = cloudModelInfo?.writable?.videoParam?.param?.flip ?: 0
        // Flip is reported inverted: raw 1 reports 0, and any other value, including a missing
        // one, reports 1.
        val realFlip = if (flip == 1) 0 else 1
        sendBIFirstOffOnEvent("画面翻转", realFlip)

        // 畸变矫正
        val ldcEn = cloudModelInfo?.writable?.videoParam?.param?.ldcEn ?: 0
        val realLdcEn = if (ldcEn == 1) 1 else 0
        sendBIFirstOffOnEvent("畸变矫正", realLdcEn)

        // 人形标记
        val drawBoxCtl = cloudModelInfo?.writable?.videoParam?.param?.drawBoxCtl ?: 0
        val realDrawBoxCtl = if (drawBoxCtl == 1) 1 else 0
        sendBIFirstOffOnEvent("人形标记", realDrawBoxCtl)

        // 云服务记录
        val pause = cloudModelInfo?.writable?.cloudStroage?.storage?.pause ?: 0
        // The pause flag is inverted as well: raw 0, or a missing value, reports 1, and any
        // non-zero value reports 0.
        val realPause = if (pause == 0) 1 else 0
        sendBIFirstOffOnEvent("云服务记录", realPause)

        // 语音提醒
        val soundTipEn = cloudModelInfo?.writable?.audioParam?.param?.soundTipEn ?: 0
        val realSoundTipEn = if (soundTipEn == 1) 1 else 0
        sendBIFirstOffOnEvent("语音提醒", realSoundTipEn)

        // LED灯
        val setVal = cloudModelInfo?.writable?.ledEn?.setVal ?: 0
        val realSetVal = if (setVal == 1) 1 else 0
        sendBIFirstOffOnEvent("LED灯", realSetVal)

        // 存储记录_卡录像
        val alldayEn = cloudModelInfo?.writable?.recordParam?.param?.alldayEn ?: 0
        val realAlldayEn = if (alldayEn == 1) 1 else 0
        sendBIFirstOffOnEvent("存储记录_卡录像", realAlldayEn)

        // 存储记录_数据加密
        val encryptEn = cloudModelInfo?.writable?.recordParam?.param?.encryptEn ?: 0
        val realEncryptEn = if (encryptEn == 1) 1 else 0
        sendBIFirstOffOnEvent("存储记录_数据加密", realEncryptEn)
    }

    /**
     * 发送初次一次开启描述状态埋点
     */
    private fun sendSecondSwitchStatus() {
        val cloudModelInfo = DeviceManager.getModelInfo()
        // 看家记录_画面变化
        val mdSen = cloudModelInfo?.writable?.guardParm?.param?.mdSen ?: 0
        // Motion sensitivity counts as on for any non-zero level, so mdSen 3 reports 1 and a
        // missing value reports 0.
        val realMdSen = if (mdSen == 0) 0 else 1
        sendBISecondOffOnEvent("看家记录_画面变化", realMdSen)

        // 看家记录_有人活动
        val humanDet = cloudModelInfo?.writable?.guardParm?.param?.humanDet ?: 0
        val realHumanDet = if (humanDet == 1) 1 else 0
        sendBISecondOffOnEvent("看家记录_有人活动", realHumanDet)

        // 看家记录_车辆检测
        val carDetEn = cloudModelInfo?.writable?.guardParm?.param?.carDetEn ?: 0
        val realCarDetEn = if (carDetEn == 1) 1 else 0
        sendBISecondOffOnEvent("看家记录_车辆检测", realCarDetEn)

        // 看家记录_火焰检测
        val flameDetEn = cloudModelInfo?.writable?.guardParm?.param?.flameDetEn ?: 0
        val realFlameDetEn = if (flameDetEn == 1) 1 else 0
        sendBISecondOffOnEvent("看家记录_火焰检测", realFlameDetEn)

        // 看家记录_哭声检测
        val cryDetEn = cloudModelInfo?.writable?.guardParm?.param?.cryDetEn ?: 0
        val realCryDetEn = if (cryDetEn == 1) 1 else 0
        sendBISecondOffOnEvent("看家记录_哭声检测", realCryDetEn)

        //消息推送_画面变化、有人活动、车辆检测、火焰检测、哭声检测
        val pushMaskValue = cloudModelInfo?.proUser?.buildIn?.value?.pushmask ?: 0
        // Parser indices 0, 1, 21, 24 and 23 feed the five push options below in that order; index
        // 23 goes with cry detection and 24 with flame detection.
        val bitValueParser = BitValueParser(pushMaskValue, 32)

        // 消息推送_画面变化
        sendBISecondOffOnEvent(
            "消息推送_画面变化", if (bitValueParser.isSupportByBitIndex(0)) 1 else 0
        )

        // 消息推送_有人活动
        sendBISecondOffOnEvent(
            "消息推送_有人活动", if (bitValueParser.isSupportByBitIndex(1)) 1 else 0
        )

        // 消息推送_车辆检测
        sendBISecondOffOnEvent(
            "消息推送_车辆检测", if (bitValueParser.isSupportByBitIndex(21)) 1 else 0
        )

        // 消息推送_火焰检测
        sendBISecondOffOnEvent(
            "消息推送_火焰检测", if (bitValueParser.isSupportByBitIndex(24)) 1 else 0
        )

        // 消息推送_哭声检测
        sendBISecondOffOnEvent(
            "消息推送_哭声检测", if (bitValueParser.isSupportByBitIndex(23)) 1 else 0
        )
    }

    /**
     * 开关时间埋点
     */
    private fun sendOpenTimeBI(context: Context) {
        val modelInfo = DeviceManager.getModelInfo()
        // A missing schedule falls back to weekdayEn, start and end of 0. Because end is then not
        // after start, the range reads "00:00~" followed by the tomorrow label and "00:00".
        val watchHomeTime: ProWritable.GuardParam.Param.WatchHomeTime? = modelInfo?.writable?.guardParm?.param?.watchHomeTime
        // 看家记录开关时间
        uploadEvent(context,
            1,
            watchHomeTime?.weekdayEn ?: 0,
            watchHomeTime?.start ?: 0,
            watchHomeTime?.end?:0)
        //语音提醒开关时间
        val audioParam: ProWritable.AudioParam.Param.SoundTipTime? = modelInfo?.writable?.audioParam?.param?.soundTipTime
        // Second schedule, sent with type 2 so uploadEvent labels it as the voice reminder switch.
        uploadEvent(context, 2, audioParam?.weekdayEn ?: 0, audioParam?.start ?: 0, audioParam?.end ?: 0)
    }

    private fun getStartTimeFormatStr(start: Int): String {
        // start is in seconds since midnight. Example: 30600 gives 8 hours and 510 − 480 = 30
        // minutes, so "08:30"; leftover seconds are dropped.
        val startHour = start / 60 / 60
        val startMin = (start / 60 - startHour * 60)
        return String.format("%02d:%02d", startHour, startMin)
    }

    private fun getEndTimeFormatStr(context: Context?, start: Int, end: Int): String {
        val startHour = start / 60 / 60
        val startMin = (start / 60 - startHour * 60)
        val endHour = end / 60 / 60
        val endMin = (end / 60 - endHour * 60)
        // End counts as the same day only when it is strictly later than start, compared by hour
        // and then minute. Equal times, such as both 0, get the tomorrow label.
        return if (startHour < endHour || (startHour == endHour && startMin < endMin)) {
            String.format("%02d:%02d", endHour, endMin)
        } else {
            // The label is read through the nullable context, and the result is used directly as
            // the %s argument.
            val tomorrow: String? = context?.resources?.getString(R.string.tomorrow)
            String.format("%s %02d:%02d", tomorrow, endHour, endMin)
        }
    }

    /**
     * 创建一个埋点事件map
     */
    fun <BI> createSingleBiEventMap(key: String, value: BI): HashMap<String, BI> {
        // Returns a new map holding exactly one entry, typed by the value's type.
        val map = HashMap<String, BI>()
        map[key] = value
        return map
    }

}
