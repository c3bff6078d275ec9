/*
 * Holds compile-time constants for the plugin's AIDL exchange with the host app: obtain-mode flags
 * for a data fetch, numeric status codes, string keys for request and response fields, and the
 * names of remote operations. Because these are `const val` members of an object, every use is
 * inlined at the call site. Changing a value therefore takes effect only in code that is
 * recompiled.
 */
package com.peldelia.iotplugin.auth

/**
 * PreAuthManager passes PRE_CUT_OBTAIN as the obtain mode to startGetPluginData when it fetches a
 * temporary code for pre-authorization. NORMAL_OBTAIN is the only other mode value defined here.
 */
object PluginAIDLConstants {

    /**
     * 正常获取流程
     */
    public const val NORMAL_OBTAIN = 0

    /**
     * 预授权获取流程
     */
    public const val PRE_CUT_OBTAIN = 1

    /**
     * These two status values differ from every code declared in IPluginAIDLResultCallback (0 to
     * 10, 20, 100 and 1000), so the two sets can be told apart when mixed.
     */
    const val AIDL_SERVICE_CONNECTED = 2000

    const val AIDL_SERVICE_ONLINE = 4001

    /**
     * From here on, the string constants are field keys matched by exact, case-sensitive text.
     * Renaming a constant is safe, but editing its value changes the key itself.
     */
    const val ERROR_CODE = "errorcode"

    const val FUNCTION_NAME = "functionName"

    const val PLUGIN_NAME = "pluginName"

    const val PLUGIN_HMS_SCOPE = "pluginHmsScope"

    const val PLUGIN_SUB_APP_ID = "subAppId"

    /**
     * 重要事件上报的事件ID
     */
    const val PLUGIN_EVENT_ID_ACCOUNT_LOGIN = "1004"

    const val ACCESS_ID = "accessId"

    const val SERVICE_ID = "serviceId"

    /**
     * DEV_ID ("devId") and DEVICE_ID ("deviceId") are separate keys and cannot be used in place of
     * each other.
     */
    const val DEV_ID = "devId"

    const val DEVICE_ID = "deviceId"

    const val DEVICE_INFO = "deviceInfo"

    const val DEVICE_NAME = "deviceName"

    const val ROOM_NAME = "roomName"

    const val ID = "id"

    const val OPEN_V_MALL_URL = "url"

    /**
     * 验证码
     */
    const val VERIFY_ID = "verifyId"

    /**
     * 语音控制
     */
    const val IS_START_VOICE_CONTROL = "isStartVoiceControl"

    /**
     * Operation names begin here. Not all of them carry the AIDL_ prefix: GET_DEVICE_PROPERTY,
     * GET_HI_LINK_DEVICE_ENTITY and PUSH_SEND_COMMAND are operation names too. Find them by their
     * value, not by prefix.
     */
    const val AIDL_OPEN_VMALL = "openVMall"

    const val AIDL_DELETE_DEVICE = "deleteDevice"

    const val AIDL_GET_DEVICE_ROOM_NAME = "getDeviceRoomName"

    const val AIDL_SET_DEVICE_ROOM_NAME = "setDeviceRoomName"

    const val AIDL_GET_DEVICE_NAME = "getDeviceName"

    const val AIDL_SET_DEVICE_NAME = "setDeviceName"

    const val AIDL_GET_DEVICE_CURRENT_SYSTEM_TYPE = "getDeviceCurrentSystemType"

    const val AIDL_GET_CAMERA_LIST = "getCameraList"

    const val GET_DEVICE_PROPERTY = "getDeviceProperty"

    /**
     * 获取HMS临时码
     */
    const val AIDL_GET_HMS_CODE = "getHmsCode"

    /**
     * 获取设备固件升级信息
     */
    const val AIDL_DEVICE_FIRMWARE_UPDATE_INFO = "getDeviceFirmwareUpdateInfo"

    /**
     * 通知Host App检查新固件
     */
    const val AIDL_CHECK_NEW_FIRMWARE = "notifyHostCheckNewFirmware"

    /**
     *  获取设备升级状态
     */
    const val AIDL_CHECK_SMALL_SYS_UPDATE_STATE = "getDeviceUpgradeStatus"

    /**
     *  删除某个访问点
     */
    const val AIDL_DEL_VISIT_POINT = "delVisitPoint"

    /**
     * 打开宿主页面
     */
    const val AIDL_OPEN_HOST_VIEW = "openHostView"

    /**
     * 通用错误码
     */
    const val AIDL_SERVICE_COMMON_ERROR_CODE = -1

    const val OPEN_HOST_PAGE_INDENTIFIER = "pageIdentifier"

    const val OPEN_HOST_VIEW_DATA = "data"

    /**
     * 插件获取NPS间隔问题
     */
    const val AIDL_GET_NPS_INTERVAL_QUESTIONS = "getNpsIntervalQuestions"

    const val AIDL_SET_NOTIFICATION = "setNotification"

    /**
     *  插件获取问卷调查内容
     */
    const val AIDL_GET_NPS_QUESTIONNAIRE_QUESTIONS = "getNpsQuestionnaireQuestions"

    const val AIDL_SUBMIT_NPS_QUESTIONNAIRE_QUESTIONS = "submitNpsQuestionnaireQuestions"

    /**
     * 数据上报
     */
    const val AIDL_BI_EVENT = "pluginBiEvent"

    const val AIDL_BI_TIME_CONSUMING_EVENT = "pluginBiTimeConsumingEvent"

    const val AIDL_PLUGIN_EVENT = "pluginEvent"

    const val AIDL_INIT_PLUGIN_BI_DATA = "initPluginBIData"

    const val AIDL_VOICE_CONTROL = "voiceControl"

    /**
     * 通用事件的key
     */
    const val EVENT_STRING = "eventString"

    /**
     * Unlike most keys here, this value is lowercase with underscores, so it must be copied
     * exactly rather than rebuilt from the constant's name.
     */
    const val KEY_DEVICE_PROD_ID = "key_device_prodid"

    /**
     * 细分事件的key
     */
    const val SUB_EVENT_ID = "subeventid"

    /**
     * 插件大类错误码
     */
    const val FUNCTION_NAME_ERROR = -10000

    /**
     * 插件推送
     */
    const val HUA_WEI_HI_LINK_APP_ID = "YOUR_HI_LINK_APP_ID"

    /**
     * The key text "targetValue" does not follow from the constant's name, so search by the
     * constant and not by the string.
     */
    const val HMS_TYPE_VALUE = "targetValue"

    const val GET_HI_LINK_DEVICE_ENTITY = "getHiLinkDeviceEntity"

    /**
     *  发送插件状态
     */
    const val PUSH_SEND_COMMAND = "sendCommand"

    const val PUSH_SEND_COMMAND_PAYLOAD = "payload"

    const val PUSH_SEND_COMMAND_SWITCH = "switch"

    const val PLUGIN_HMS_SCOPE_URL = "https://www.huawei.com/auth/smarthome/opencloud"

    const val PUSH_STATUS = "pushStatus"

    const val ENABLE_PUSH = "enable"

    /**
     * PUSH_ON and PUSH_OFF are String values. Compare them with string equality; the Int values 1
     * and 0 will not match them.
     */
    const val PUSH_ON = "1"

    const val PUSH_OFF = "0"

    /**
     * 其他
     */
    const val TARGET_VIEW = "targetView"

    /**
     * The key is the single lowercase word "timecost", not camelCase like most keys here.
     */
    const val TIME_COST = "timecost"

}
