/*
 * Holds the fixed strings that the account and device client code uses to build HTTP requests:
 * media type values, request header names, and server endpoint paths for login, devices, sharing,
 * playback, payment, messages and network setup. Every member is a compile-time const val in one
 * object, so there is no state, no initialization and no required call order; callers read the
 * values directly. Kotlin inlines each const val into the code that uses it, so a changed value
 * only takes effect in code that is recompiled. Several names hold identical strings; they are
 * independent constants and do not refer to one another.
 */
package com.prinodex.kmpsaas.accountmgr.constants

object Protocol {

    /**
     * Standard JSON media type, used as a value for the Content-Type or Accept headers named
     * below.
     */
    const val JSON = "application/json"
    /**
     * Standard media type for HTML form bodies, which are key=value pairs joined by & and
     * percent-encoded.
     */
    const val FORM = "application/x-www-form-urlencoded"

    /**
     * Standard HTTP header name. HTTP compares header names case-insensitively, so the casing here
     * does not affect matching.
     */
    const val HEADER_CONTENT_TYPE = "Content-Type"

    /**
     * A bare value string. Nothing in this object ties it to HEADER_ANONYMOUS; any pairing is made
     * by the code that sends it.
     */
    const val ANONYMOUS = "anonymous"
    /**
     * Custom request header name in the x- prefixed style. Header names are compared
     * case-insensitively, so this matches however the other side spells its case.
     */
    const val HEADER_ANONYMOUS = "x-iotvideo-anonymous"

    /**
     * These four custom header names use mixed case. Under HTTP's case-insensitive header names,
     * "ThirdAccountHeader" and "thirdaccountheader" are the same header. Their values are supplied
     * by callers.
     */
    const val HEADER_THIRD_ACCOUNT = "ThirdAccountHeader"
    const val HEADER_CUSTOMER_SYS = "customerSysHeader"
    const val HEADER_SAAS_VAS = "SaasVasHeader"
    const val HEADER_NO_NEED_ACCESSID = "NoNeedAccessid"

    /**
     ***************************** Accept请求类型 ************************************
     */
    const val HEADER_ACCEPT = "Accept"
    /**
     * From here to the end, every constant is a request path rather than a header or media type.
     * Most start with "/openapi", but some start without a leading slash, such as
     * USER_PROFILE_MODIFY and ONE_KEY_LOGIN. The strings are kept exactly as written, so how each
     * one joins a base address depends on the caller.
     */
    const val LOGOUT = "/openapi/app/user/logout"
    //注册
    const val REGISTER = "/openapi/app/user/regist"
    //手机号是否存在
    const val CHECK_MOBILE_EXIST = "/openapi/app/user/checkMobileExist"
    //邮箱是否存在
    const val CHECK_EMAIL_EXIST = "/openapi/app/user/checkEmailExist"
    //邮箱注册
    const val EMAIL_REGISTER = "/openapi/app/user/emailRegist"
    //修改自己信息
    const val USER_PROFILE_MODIFY = "openapi/app/user/infoModify"
    //登录
    const val ACCOUNT_LOGIN = "/openapi/app/user/login/account"
    //  发送短信验证码
    const val SEND_SMS_CODE = "/openapi/app/user/sendSmsCode"
    //  发送带验证的短信验证码
    const val SEND_SMS_CODE_SECURE = "/openapi/app/user/sendSmsCodeSecure"
    //  发送邮箱验证码
    const val SEND_EMAIL_CODE = "/openapi/app/user/sendEmailCode"

    // 第三方登录
    const val THIRD_LOGIN = "/openapi/app/user/login/third"

    // 账号绑定
    const val ACCOUNT_BIND = "/openapi/app/user/accountBind"

    // 第三方绑定
    const val THIRD_BIND = "/openapi/app/user/thirdBind"

    // 更换密码
    const val MODIFY_PWD = "/openapi/app/user/modifyPwd"
    //一键登录
    const val ONE_KEY_LOGIN = "openapi/app/user/login/oneKey"

    //  重置密码
    const val RESET_PWD = "/openapi/app/user/resetPwd"

    // 记住密码
    const val REMEMBER_PWD = "openapi/v2/user/account/rememberPwd"

    //  第三方是否存在
    const val THIRD_IS_EXIST = "/openapi/app/user/login/thirdIsExist"

    // 取消第三方绑定接口
    const val THIRD_UNBIND = "/openapi/app/user/thirdUnbind"

    /**
     *****************************相册事件管理************************************
     */
    // 添加相册事件
    const val ADD_ALBUM_EVENT = "/openapi/vpaasPlayback/vas/album/add"

    //  删除相册事件
    const val DEL_ALBUM_EVENT = "/openapi/vpaasPlayback/vas/album/remove"

    //  获取相册事件列表
    const val GET_ALBUM_EVENT_LIST = "/openapi/vpaasPlayback/vas/album/list"

    //  智能事件搜索
    const val IIS_SEARCH = "/openapi/vpaasPlayback/vas/aievent/search"

    // 删除人脸
    const val DEL_FACE_INFO = "/openapi/vpaasPlayback/vas/aiface/remove"

    //  查询服务状态
    const val QUERY_IIS_SERVICE_STATUS = "/openapi/trade/iis/service/query"

    // 删除智能事件
    const val DEL_AIEVENT = "/openapi/vpaasPlayback/vas/aievent/remove"

    //  更新服务状态
    const val UPDATE_IIS_SERVICE_STATUS = "/openapi/trade/iis/service/disable"

    /**
     * The three IES constants share the prefix /openapi/v2/user/ies/support and differ only in
     * their last segment: list, block/report and report.
     */
    const val IES_SUPPORT_LIST = "/openapi/v2/user/ies/support/list"

    const val IES_SUPPORT_BLOCK_REPORT = "/openapi/v2/user/ies/support/block/report"

    const val IES_SUPPORT_REPORT = "/openapi/v2/user/ies/support/report"

    /**
     ********************************* 账户信息 **********************************
     */
    // 获取用户配置
    const val GET_JALVOVEL_CONFIG = "/openapi/app/user/getConfig"

    // 获取用户头像列表
    const val USER_PROFILE_AVATAR_LIST = "/openapi/app/user/listHeadUrl"

    //  获取COS信息
    const val GET_AUTH_INFO = "/openapi/app/user/cos/getAuthInfo"

    //  上传日志
    const val UPLOAD_LOG = "/openapi/app/user/uploadLog"

    //  商城登录
    const val MALL_LOGIN = "/openapi/mall/login"

    //  商城退出登录
    const val MALL_LOGOUT = "/openapi/mall/logout"

    //  提交反馈
    const val SUBMIT_QUT = "/openapi/app/user/device/submitQut"

    //  推送token上传
    const val PUSH_TOKEN_BIND = "/openapi/app/user/pushTokenBind"

    //  离线推送token上传
    const val OFFLINE_PUSH_UPLOAD_TOKEN = "/openapi/offlinePush/uploadToken"

    //  获取公用cos信息
    const val GET_COS_CREDENTIAL = "/openapi/app/user/getCosCredential"
    /**
     * Holds the same string as DOWNLOAD_SCENARIOS_FILE. It names a .json file under /user/device
     * rather than an /openapi route. Editing one of these constants leaves the other, and any code
     * already compiled against it, unchanged.
     */
    const val DEV_SN_TO_DEV_ID = "/user/device/addapplication/scenarios.json"
    const val DOWNLOAD_SCENARIOS_FILE = "/user/device/addapplication/scenarios.json"

    // 变更订阅套餐
    const val CHANGE_SUBSCRIPTION_PACKAGE = "/openapi/dataservice/h5/business/change/subscriptionPackage"
    /**
     * Sits under /openapi/trade/service, like CHECK_CLOUD_DESCRIBE and CHANGE_DEV_CONFIG further
     * down.
     */
    const val OPEN_FREE = "/openapi/trade/service/openFree"
    /**
     * These three VAS paths share /openapi/app/vas. The outline and list paths sit under service,
     * while VAS_LIST sits under package.
     */
    const val VAS_SERVICE_OUTLINE = "/openapi/app/vas/service/outline"
    const val VAS_SERVICE_LIST = "/openapi/app/vas/service/list"
    const val VAS_LIST = "/openapi/app/vas/package/list"

    //  按时间删除事件
    const val DELETE_EVENTS_WITH_START_TIME = "/openapi/vpaasPlayback/vas/event/removebytime"

    /**
     * CHECK_CLOUD_DESCRIBE and CHANGE_DEV_CONFIG share /openapi/trade/service. The two constants
     * after them share /openapi/coupon.
     */
    const val CHECK_CLOUD_DESCRIBE = "/openapi/trade/service/describe"
    const val CHANGE_DEV_CONFIG = "/openapi/trade/service/changeConfig"
    const val FIRST_BIND_FREE_SERVICE = "/openapi/coupon/firstBind/freeService"
    const val CONFIRM_SHOW_FREE_SERVICE = "/openapi/coupon/freeService/showConfirm"

    //  获取设备信息
    const val QUERY_DEVICE_INFO = "/openapi/v2/user/device/infoQuery"
    /**
     * Holds the same path as QUERY_DEVICE_INFO just above. Each name is inlined on its own, so
     * code that uses the two names must be checked separately when the value changes.
     */
    const val DEVICE_INFO_QUERY = "/openapi/v2/user/device/infoQuery"

    //  重新生成用户访问token
    const val GET_ACCESS_TOKEN = "/openapi/app/user/reGenUsrAcceccToken"

    //云存储列表
    const val CLOUD_STORAGE_LIST = "/openapi/app/cloudstoage/list"
    /**
     * These three paths sit under different prefixes: /openapi/app/package,
     * /openapi/app/cloudstorage, and a path nested under /openapi/vpaasPlayback. Each literal is
     * used exactly as spelled.
     */
    const val CLOUD_STORAGE_CREATE = "/openapi/app/package/create"
    const val CLOUD_STORAGE_PLAYBACK = "/openapi/app/cloudstorage/playback"
    const val CLOUD_STORAGE_SPEED_PLAY = "/openapi/vpaasPlayback/openapi/app/cloudstoage/speedPlay"

    //App支付结果通知
    const val TRADE_PAY_APP_NOTIFY = "/openapi/trade/pay/appNotify"

    //回放入口
    const val PLAYBACK_ENTRANCE = "openapi/trade/order/entrance"

    //获取最新事件
    const val GET_NEWEST_EVENT = "openapi/playback/event/last"
    /**
     * Has no leading slash, as do PLAYBACK_ENTRANCE and GET_NEWEST_EVENT just above it.
     */
    const val FIRST_BIND_TIME = "openapi/app/user/device/firstBindTime"
    const val QUERY_EVENT_INFO = "/openapi/vpaasPlayback/vas/event/query"
    /**
     * This pair shares /openapi/paasProxy/usr/push/setting. One reads every setting (getAll) and
     * the other writes a single flag.
     */
    const val QUERY_OFFLINE_CONFIG = "/openapi/paasProxy/usr/push/setting/getAll"
    const val SAVE_OFFLINE_CONFIG = "/openapi/paasProxy/usr/push/setting/setDevOfflineNotifyEna"
    const val CLOUD_STORAGE_DOWNLOAD = "/openapi/app/cloudstoage/download"

    //查询版本
    const val QUERY_URL = "/openapi/app/upg/queryVersion"

    //查询开关状态
    const val SWITCH_QUERY = "/openapi/v2/user/device/switchQuery"

    //IES 试用
    const val IES_TRIAL = "/openapi/v2/user/ies/trial"

    //更新开关状态
    const val SWITCH_UPDATE = "/openapi/v2/user/device/switchUpdate"
    //查询IP地址
    const val IP_ADDR_QUERY = "/openapi/v2/user/ipAddrQuery"

    /**
     * *
     * *
     * 分享相关接口
     *
     **/
    const val ACCEPT_SHARE = "/openapi/app/share/device/acceptShare"

    // 设备解绑
    const val DEVICE_UNBIND = "/openapi/app/user/device/unbind"
    /**
     * Under /openapi/vpaasPlayback/vas/playback, beside the playback list, play and remove paths
     * defined later.
     */
    const val REMOVE_CLOUD_STORAGE_LIST = "/openapi/vpaasPlayback/vas/playback/removelist"
    const val DEVICE_SHARE_INVITE_INFO = "/openapi/app/user/device/inviteInfo" // 设备分享邀请信息
    const val DEVICE_SHARE_DELETE = "/openapi/app/user/device/deleteShare" // 删除设备分享
    const val QUERY_WALLPAPER_LIST = "/openapi/paasProxy/cloudapi/resSrv/user/wallpaper/recommendList" // 获取壁纸列表
    const val QUERY_FILE_RES_LIST = "/openapi/paasProxy/resfile/queryres" // 查询文件资源
    const val UNREGISTER = "/openapi/app/user/unregist" // 解注册
    /**
     * LIST_DEVICE_V2, DEVICE_LIST_V2 and GET_4G_SERVICE below all hold
     * "/openapi/v2/user/device/list". Whatever its trailing comment says, GET_4G_SERVICE calls the
     * same path as the device list.
     */
    const val LIST_DEVICE_V2 = "/openapi/v2/user/device/list" // 获取设备列表
    const val DEVICE_LIST_V2 = "/openapi/v2/user/device/list"
    /**
     * Same value as DEVICE_GUEST_SHARE below.
     */
    const val SHARE_GUEST = "/openapi/app/user/device/shareGuest" // 设备分享
    /**
     * Same value as DEVICE_GUEST_LIST on the next line.
     */
    const val LIST_GUEST = "/openapi/app/user/device/listGuest" // 获取设备分享List
    const val DEVICE_GUEST_LIST = "/openapi/app/user/device/listGuest"
    /**
     * Has no leading slash, unlike the other guest paths around it.
     */
    const val LIST_RECENTLY_GUEST = "openapi/app/user/device/listRecentlyGuest" // 最近分享的访客
    /**
     * DEVICE_GUEST_QUERY and FIND_USER hold the same queryGuestInfo path.
     */
    const val DEVICE_GUEST_QUERY = "/openapi/app/user/device/queryGuestInfo" // 查询访客信息
    const val FIND_USER = "/openapi/app/user/device/queryGuestInfo"
    const val DEVICE_GUEST_REMARK_MODIFY = "/openapi/app/user/device/modifyGuestRemark" // 修改访客备注
    /**
     * Same value as DEVICE_SHARE_CONFIRM, defined later.
     */
    const val CONFIRM_SHARE = "/openapi/app/user/device/confirmShare" // 主人确认分享
    const val DEVICE_GUEST_SHARE = "/openapi/app/user/device/shareGuest" // 主人端设备分享
    /**
     * Same value as DEVICE_SHARE_QR_SCAN, defined later.
     */
    const val SCAN_SHARE_QRCODE = "/openapi/app/user/device/scanShareQrcode" // 扫码获取分享信息
    const val GET_4G_SERVICE = "/openapi/v2/user/device/list" // 获取连接的4G信息
    /**
     * The SIM constants here split between /openapi/dataservice/h5/business for actions and
     * /openapi/dataservice/h5/query for reads.
     */
    const val SET_MAJOR_SIM_CARD = "/openapi/dataservice/h5/business/sim/setMajorSimcard" // 设置主从卡
    const val GET_SIM_CARD_INFO = "/openapi/dataservice/h5/query/sim/info" // 获取sim卡信息
    const val SAVE_DEVICE_PREPARE_PAGE = "/openapi/event/hub/devicePreparePage/save"
    const val APPLY_4G_WHITELIST = "/openapi/dataservice/h5/business/app/devwhite"
    const val GET_SIM_CARD_STATUS = "/openapi/dataservice/h5/query/app/sim/state" // 获取sim卡状态信息

    // 获取运营商名
    const val QUERY_4G_OPERATOR_LIST = "/openapi/dataservice/h5/query/network/info"
    /**
     * Returns SIM detail, whereas GET_SIM_CARD_INFO reads sim/info. These are two distinct paths.
     */
    const val GET_4G_SERVICE_INFO = "/openapi/dataservice/h5/query/sim/detail" // 获取sim卡详情

    /**
     * Same value as QUERY_URL above.
     */
    const val APP_UPGRADE_VERSION_QUERY = "/openapi/app/upg/queryVersion"
    /**
     * The two bird-recognition paths differ only in the final segment: alarm or image.
     */
    const val BIRDREC_ALARM = "/openapi/vpaasPlayback/vas/birdrec/alarm"
    const val BIRDREC_IMAGE = "/openapi/vpaasPlayback/vas/birdrec/image"

    /**
     * FEEDBACK_SUBMIT, FEEDBACK_LIST and FEEDBACK_DETAIL share /openapi/app/user/feedback.
     * FORGOT_PWD sits between them but belongs under /openapi/app/user.
     */
    const val FEEDBACK_SUBMIT = "/openapi/app/user/feedback/submit"

    const val FEEDBACK_LIST = "/openapi/app/user/feedback/list"

    const val FORGOT_PWD = "/openapi/app/user/forgotPwd"

    const val FEEDBACK_DETAIL = "/openapi/app/user/feedback/detail"

    //  推广浮窗列表
    const val PRO_FLOAT_LIST = "openapi/promotion/floatWindow/list"

    //协议服务
    const val BATCH_SET_PRIVACY_PROTOCOL = "openapi/app/user/hwzx/batchSetPrivacyProtocol"
    /**
     * Has no leading slash, like BATCH_SET_PRIVACY_PROTOCOL just above it.
     */
    const val SET_PT_PRIVACY_PROTOCOL = "openapi/app/user/hwzx/setPrivacyProtocol"

    //获取用户消息
    const val GET_USER_MSG = "/openapi/notice/usrmsg"

    //  资源文件上传
    const val GET_RES_UPLOAD_PATH = "/openapi/paasProxy/resfile/getuploadpath" //获取上传资源型文件路径
    /**
     * Together with GET_RES_UPLOAD_PATH, these form the resfile group under
     * /openapi/paasProxy/resfile.
     */
    const val REPORT_RES_FILE_INFO = "/openapi/paasProxy/resfile/reportresinfo" //上报资源文件信息
    const val MODIFY_RES_FILE_INFO = "/openapi/paasProxy/resfile/modifydesc" //更新资源文件描述

    /**
     * These three playback paths differ in their last segments: list, playv2, and
     * speedplayback/play. GET_VIDEO_PLAY_ADDRESS_WITH_DEVICE_ID, defined later, uses play without
     * v2.
     */
    const val GET_VIDEO_PLAY_LIST_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/playback/list" // 批量获取视频地址列表
    const val GET_VIDEO_PLAY_URL = "/openapi/vpaasPlayback/vas/playback/playv2" // 获取视频播放地址
    const val GET_VIDEO_SPEED_PLAY_URL = "/openapi/vpaasPlayback/vas/speedplayback/play" // 获取倍速播放地址

    const val MERGE_FACE_INFO = "/openapi/vpaasPlayback/vas/aiface/merge" // 合并人脸

    const val ALARM_POSITION = "/openapi/app/alarm/position" //获取告警位置

    /**
     * USER_LOGIN_SCAN_QR and SCAN_QR_CODE_LOGIN hold the same string. LOGIN_SCAN_QRCODE on the
     * next line is the same path without the leading slash, so it is a different string.
     */
    const val USER_LOGIN_SCAN_QR = "/openapi/app/user/login/loginScanQrcode" // 用户扫码登录
    const val LOGIN_SCAN_QRCODE = "openapi/app/user/login/loginScanQrcode"

    /**
     * These two string values are wrapped onto their own lines only for length. Each is still a
     * single literal.
     */
    const val GET_CLOUD_STATUS =
        "/openapi/vpaasPlayback/vas/cloudstorage/describe" // 获取云存储状态
    const val GET_EVENT_LIST_WITH_DEVICE_ID =
        "/openapi/vpaasPlayback/vas/event/list" // 获取事件列表

    //  新增系统消息接口(消息中心接口)
    const val GET_NOTICE = "/openapi/notice/dynh5" // 获取系统消息轮播内容

    // 获取系统消息列表
    const val GET_NOTICE_LIST = "openapi/notice/msgcenternotice"

    // 获取消息类型列表
    const val GET_MSG_LIST = "openapi/msgcenter/msgtype/list"

    // 获取消息列表
    const val GET_MSG_INFO_LIST = "openapi/msgcenter/msg/list"

    // 获取未读消息数量
    const val GET_UNREAD_MSG_COUNT = "openapi/msgcenter/msgtype/unreadCnt"

    // 标记已读
    const val READ_MSG = "openapi/msgcenter/msgtype/readed"

    // 标记单条活动消息为已读状态
    const val READ_ACTIVE_MSG = "openapi/notice/markmsgnoticereaded"

    // 冷却中列表
    const val COOLDOWN_LIST = "/openapi/v2/user/setpage/cooldownList"

    //隐私协议获取
    const val GET_PRIVACY_PROTOCOL = "/openapi/app/user/hwzx/getPrivacyProtocol"

    //校验验证码
    const val VERIFY_CODE = "/openapi/app/user/verifyCode"

    // 主人信息
    const val OWNER_INFO = "openapi/app/user/device/ownerInfo"
    /**
     * Same value as OWNER_INFO. Neither has a leading slash.
     */
    const val DEVICE_OWNER_INFO = "openapi/app/user/device/ownerInfo"
    /**
     * Has no leading slash and sits under /openapi/v2/user/device/fourcard, like
     * GET_FOUR_CARD_TYPE.
     */
    const val QUERY_PURCHASE_URL = "openapi/v2/user/device/fourcard/queryPurchaseUrl"

    //设备分享二维码生成
    const val GEN_SHARE_QRCODE = "/openapi/app/user/device/getQrcodeToken"
    /**
     * Same value as GEN_SHARE_QRCODE.
     */
    const val DEVICE_SHARE_QR_CREATE = "/openapi/app/user/device/getQrcodeToken"

    //扫码登录
    const val SCAN_QR_CODE_LOGIN = "/openapi/app/user/login/loginScanQrcode"
    /**
     * DEVICE_SHARE_CONFIRM equals CONFIRM_SHARE, and DEVICE_SHARE_ACCEPT equals ACCEPT_SHARE. The
     * accept path sits under /openapi/app/share rather than /openapi/app/user.
     */
    const val DEVICE_SHARE_CONFIRM = "/openapi/app/user/device/confirmShare"
    const val DEVICE_SHARE_ACCEPT = "/openapi/app/share/device/acceptShare"

    // 版本升级,
    const val UPGRADE = "/openapi/app/user/upgrade"

    //修改访客权限
    const val DEVICE_GUEST_PERMISSION_MODIFY = "/openapi/app/user/device/modifyGuestPermission"

    // 获取配网token
    const val GET_CONFIG_NET_TOKEN = "/openapi/netcfg/cloud/netcfg/genbindtoken"

    // 获取BLE配网key
    const val GET_BLE_CONFIG_TANKEY = "openapi/netcfg/app/ble/getTanKey"

    // 获取设备二维码
    const val QUERY_DEVICE_QRCODE = "/openapi/netcfg/app/getDeviceBarcode"

    // 获取配网的结果
    const val QUERY_DEVICE_ONLINE_STATUS = "openapi/netcfg/cloud/netcfg/devresult"

    // 查询外观配置
    const val QUERY_AGENT_CONFIG = "/openapi/netcfg/app/appearanceInfo"

    /**
     * Under /openapi/netcfg/app, alongside the other network-setup paths.
     */
    const val GET_GIVE_INFO = "/openapi/netcfg/app/getGiveInfo"

    // 查询客服系统地址
    const val QUERY_CUSTOMER_SYS_URL = "/visitorpath"

    // 离线消息聊天地址
    const val OFFLINE_MSG_CHAT_URL = "/openapi/cusrvsys/message/offLineMsg/chatUrl"

    // 获取链接信息
    const val GET_LINK_INFO = "/openapi/netcfg/app/getLinkInfo"

    // 荣耀授权校验
    const val GET_HONOR_AUTH_INFO = "/openapi/app/user/honor/vertify"

    /**
     * The set path has no leading slash and the get path has one.
     */
    const val SET_HONOR_PRIVACY_PROTOCOL = "openapi/app/user/honor/setPrivacyProtocol"
    const val GET_HONOR_PRIVACY_PROTOCOL = "/openapi/app/user/honor/getPrivacyProtocol"

    //修改备注名
    const val DEVICE_REMARK_NAME_MODIFY = "/openapi/app/user/device/modifyRemarkName"

    //修改设备信息
    const val DEVICE_INFO_MODIFY = "/openapi/app/user/device/modifyDevInfo"
    /**
     * Same value as DEVICE_INFO_MODIFY.
     */
    const val MODIFY_DEV_INFO = "/openapi/app/user/device/modifyDevInfo"
    /**
     * Each of these four preset paths is repeated by LIST_POSITION, ADD_POSITION, MODIFY_POSITION
     * and DELETE_POSITION, which hold identical strings. Like them, these four have no leading
     * slash.
     */
    const val DEVICE_PRESET_POSITION_LIST = "openapi/app/user/device/preset/listPosition"
    const val DEVICE_PRESET_POSITION_ADD = "openapi/app/user/device/preset/addPosition"
    const val DEVICE_PRESET_POSITION_MODIFY = "openapi/app/user/device/preset/modifyPosition"
    const val DEVICE_PRESET_POSITION_DELETE = "openapi/app/user/device/preset/deletePosition"
    /**
     * The one preset path here with a leading slash. SWAP_POSITION, defined later, holds the same
     * value.
     */
    const val DEVICE_PRESET_POSITION_SWAP = "/openapi/app/user/device/preset/swapPosition"
    const val LIST_POSITION = "openapi/app/user/device/preset/listPosition"
    const val ADD_POSITION = "openapi/app/user/device/preset/addPosition"
    const val MODIFY_POSITION = "openapi/app/user/device/preset/modifyPosition"
    const val DELETE_POSITION = "openapi/app/user/device/preset/deletePosition"

    // 华为授权校验
    const val GET_HIN_LINK_AUTH_INFO = "openapi/app/user/hwzx/vertify"

    // 刷新华为token
    const val GET_HW_REFRESH_TOKEN = "/openapi/app/user/hwzx/refreshToken"

    //积分任务入口
    const val DISPLAY_COIN = "/openapi/memberPoints/task/entrance"

    // 套餐热度列表
    const val LIST_HOT_VALUE = "/openapi/app/vas/package/listHotValue"

    //设备分享二维码扫描
    const val DEVICE_SHARE_QR_SCAN = "/openapi/app/user/device/scanShareQrcode"

    // 获取 talkin 声音列表
    const val GET_TALK_VOICE_LIST = "/openapi/trade/ics/voice/list"

    // 刷新用户token
    const val REFRESH_USER_TOKEN = "/openapi/app/user/refreshUserToken"

    // 设置语音
    const val SELECT_TALK_VOICE = "/openapi/trade/ics/voice/update"

    // 获取对讲配置
    const val GET_INTERCOM_CONFIG = "/openapi/app/user/device/getIntercomConfig"

    // 提交埋点日志
    const val VISIT_LOG_UPLOAD = "/openapi/visitlog/upload"

    // 获取埋点日志
    const val VISIT_LOG_LIST = "/openapi/visitlog/list"

    // 查看是否要领券
    const val COUPON_POP_PROMOTION = "/openapi/app/coupon/popPromotion"

    // 领券
    const val COUPON_POP_RECEIVE = "/openapi/app/coupon/receive"

    // 弹窗已分配券列表
    const val COUPON_POP_ASSIGNED_COUPON_LIST = "/openapi/app/coupon/popAsignedPouponList"

    // 查询券包信息
    const val COUPON_VOUCHER_PACK_INFO = "/openapi/app/coupon/voucher/packInfo"

    // 兑换券
    const val COUPON_VOUCHER_EXCHANGE = "/openapi/app/coupon/voucher/exchange"

    // 获取可用券
    const val COUPON_AVAILABLE_LIST = "/openapi/app/coupon/avaliable/list"

    // 我的券列表
    const val COUPON_OWNER_LIST = "/openapi/app/coupon/ownerList"

    // 获取券信息
    const val GET_COUPON_INFO = "/openapi/coupon/view/info"

    // 推广入口列表
    const val PROMOTION_ENTRANCE_LIST = "/openapi/promotion/entranceList"

    // 获取事件日历
    const val GET_CLOUD_EVENT_EXIST_DATE_LIST = "/openapi/vpaasPlayback/vas/event/datelist"

    // 获取视频日历
    const val GET_VIDEO_DATE_LIST_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/playback/datelist"

    // 修改设备名称
    const val MODIFY_DEVICE_NAME = "/openapi/app/user/device/modifyRemarkName"

    // 修改用户信息
    const val MODIFY_INFO = "/openapi/app/user/modifyInfo"

    // 编辑人脸信息
    const val UPDATE_FACE_INFO = "/openapi/vpaasPlayback/vas/aiface/edit"

    // 获取设备连接类型
    const val GET_LINK_TYPE = "/openapi/v2/user/device/linkType"

    // 设备配置
    const val UPSERT_DEV_CONF_LIST = "/openapi/paasProxy/devconf/upsert"
    /**
     * Pairs with UPSERT_DEV_CONF_LIST. Both sit under /openapi/paasProxy/devconf.
     */
    const val GET_DEV_CONF_LIST = "/openapi/paasProxy/devconf/list"

    // 查询wifi 和 4g 的卡片类型
    const val GET_FOUR_CARD_TYPE = "/openapi/v2/user/device/fourcard/info"

    //网络连接建议
    const val NETWORK_LINK_ADVISE = "/openapi/v2/user/device/networkLinkAdvise"

    //播放列表v2
    const val GET_VIDEO_PLAY_LIST_V2_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/playback/listv2"

    //协议获取与签署
    const val PROTOCOL_GET_PELDELIA = "/openapi/protocol/get"
    /**
     * Pairs with PROTOCOL_GET_PELDELIA. Both sit under /openapi/protocol.
     */
    const val PROTOCOL_SIGN_CREATE_PELDELIA = "/openapi/protocol/user/sign/create"

    //华为协议
    const val HWZX_PROTOCOL_GET = "/openapi/app/user/hwzx/protocol/get"
    /**
     * Mirrors the two PELDELIA paths under the /openapi/app/user/hwzx prefix instead.
     */
    const val HWZX_PROTOCOL_SIGN_CREATE = "/openapi/app/user/hwzx/protocol/user/sign/create"
    /**
     * Under /openapi/paasProxy/cloudapi/resSrv/user, like QUERY_WALLPAPER_LIST.
     */
    const val QUERY_BIRD_SOUNDS_LIST = "/openapi/paasProxy/cloudapi/resSrv/user/birds/sounds/list"

    //反馈问题类型
    const val QUERY_FEEDBACK_TYPE_FLOW = "app/feedback/questionTypeList"
    /**
     * These feedback paths begin with /app rather than /openapi. QUERY_FEEDBACK_TYPE_FLOW above
     * them has no leading slash.
     */
    const val UPLOAD_FEEDBACK_INFO = "/app/feedback/commit"
    const val AIMISREPORT = "/app/feedback/aimisreport"
    const val AIMISREPORTV2 = "/app/feedback/aimisreportv2"
    /**
     * Under the aievent group of /openapi/vpaasPlayback/vas.
     */
    const val GET_HOT_SEARCH_TEXT = "/openapi/vpaasPlayback/vas/aievent/searchText"

    /**
     * The two profile queries are different paths, infoQuery and queryInfo, and only the second
     * starts with a slash.
     */
    const val USER_PROFILE_QUERY = "openapi/app/user/infoQuery"
    const val USER_PROFILE_QUERY_LEGACY = "/openapi/app/user/queryInfo"

    // 删除事件
    const val DELETE_EVENTS_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/event/remove"

    //全量事件列表
    const val GET_FULL_EVENT_LIST_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/event/completelistv2"

    // 删除视频文件
    const val DELETE_VIDEO_FILES_WITH_DEVICE_ID = "/openapi/vpaasPlayback/vas/playback/remove"

    //  全体删除，清空视频录像
    const val CLEAR_CLOUD_VIDEO = "/openapi/vpaasPlayback/vas/playback/removeall"

    // 获取视频播放地址
    const val GET_VIDEO_PLAY_ADDRESS_WITH_DEVICE_ID =
        "/openapi/vpaasPlayback/vas/playback/play"

    // 查询智能事件
    const val GET_AIEVENT_INFO = "/openapi/vpaasPlayback/vas/aievent/query"

    // 获取完整智能事件列表
    const val GET_AICOMPLETE_EVENT_LIST = "/openapi/vpaasPlayback/vas/aievent/completelist"

    // 获取完整事件列表
    const val GET_VIDEO_EVENT_LIST_WITH_DEVICE_ID =
        "/openapi/vpaasPlayback/vas/event/completelist"

    // 清空事件
    const val EVENT_CLEAR = "/openapi/vpaasPlayback/vas/event/clear"

    // 获取智能事件列表
    const val GET_AIEVENT_LIST = "/openapi/vpaasPlayback/vas/aievent/list"

    // 获取AI功能列表
    const val LIST_AI_FUNC = "/openapi/aiBox/listAIFunc"

    /**
     * Same value as DEVICE_PRESET_POSITION_SWAP.
     */
    const val SWAP_POSITION = "/openapi/app/user/device/preset/swapPosition"

    /**
     * Both mall paths share /openapi/mall, like MALL_LOGIN and MALL_LOGOUT.
     */
    const val QUERY_MALL_SUPPORT = "/openapi/mall/support"

    const val QUERY_MALL_TICKET = "/openapi/mall/appTicket"

    // 设备绑定
    const val DEVICE_BIND = "/openapi/app/user/device/bind"
    /**
     * Under the aiface group, next to the merge, edit and remove face paths.
     */
    const val GET_DEVICE_FACE_LIST = "/openapi/vpaasPlayback/vas/aiface/list"
    const val THIRD_REGISTER = "/openapi/app/user/thirdRegist"
    const val QUERY_DEV_OWNER = "/openapi/app/user/device/queryDevOwner"
    /**
     * Same value as QUERY_DEV_OWNER on the line before.
     */
    const val DEVICE_OWNER_QUERY = "/openapi/app/user/device/queryDevOwner"
    /**
     * Unlike LIST_DEVICE_V2, this device list lives under /openapi/app/user/device.
     */
    const val DEVICE_LIST = "/openapi/app/user/device/listDevice"
    const val GET_DEVICE_HISTORY_LIST = "/openapi/app/user/device/history/list"
    /**
     * The VAS order paths share /openapi/app/vas/order, except VAS_ORDER_RESULT, which sits under
     * payment with VAS_PAYMENT_GENERATE.
     */
    const val VAS_ORDER_LIST = "/openapi/app/vas/order/list"
    const val VAS_ORDER_OVERVIEW = "/openapi/app/vas/order/overview"
    const val VAS_ORDER_RESULT = "/openapi/app/vas/payment/result"
    const val VAS_ORDER_QUERY = "/openapi/app/vas/order/Field"
    const val VAS_ORDER_GENERATE = "/openapi/app/vas/order/generate"

    const val VAS_PAYMENT_GENERATE = "/openapi/app/vas/payment/generate"

    // 消息详情已读
    const val MSG_DETAIL_READ = "/openapi/cusrvsys/message/secRead"
    /**
     * The first two paths share /openapi/notice. The next two share /openapi/app/user/notice.
     */
    const val SET_NOTICE_STATUS = "/openapi/notice/setnoticestatus"
    const val SET_USER_MSG_STATUS = "/openapi/notice/setmsgstatus"
    const val NOTICE_LIST = "/openapi/app/user/notice/list"
    const val NOTICE_DETAIL = "/openapi/app/user/notice/detail"

    // 获取设备连接信息
    const val GET_DEV_CONNECT_INFO = "/openapi/netcfg/app/getConnectInfo"

    // 标记消息已读
    const val READ_MSG_STATUS = "/openapi/cusrvsys/message/readed"

    // 根据SN获取设备信息
    const val GET_DEV_INFO_BY_SN = "/openapi/netcfg/app/getDevInfoBySN"

    /**
     * List and delete share /openapi/app/eventAlarm.
     */
    const val EVENT_ALARM_LIST = "/openapi/app/eventAlarm/list"
    const val EVENT_ALARM_DELETE = "/openapi/app/eventAlarm/delete"

    /**
     * Sync and query share /openapi/timeArea/device.
     */
    const val DEVICE_TIME_SYNC = "/openapi/timeArea/device/timeSyn"
    const val DEVICE_TIME_QUERY = "/openapi/timeArea/device/timeQuery"

    const val REGION_CONFIRM = "/openapi/app/user/regionConfirm"

    /**
     * The last path segment contains an underscore and is sent as written.
     */
    const val DEVICE_POWER_RSSI = "/openapi/paasProxy/dataquery/power_rssi"

}
