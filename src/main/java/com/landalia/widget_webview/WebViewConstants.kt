/*
 * Collects the fixed tokens of the web view module as constants in nested objects: orientation
 * names, action option names, message types, page names, payment types, an open-page key, page
 * type codes and icon type codes. Every value is a const val, so it is inlined into any code that
 * reads it, and a change needs that code recompiled. Some literals repeat across groups, such as
 * share in OptionType and MessageType and pay in MessageType and PageName, so a bare string does
 * not say which group it came from.
 */
package com.landalia.widget_webview

object WebViewConstants {


    /**
     * Orientation names are lowercase words, unlike the camelCase values most OptionType entries
     * use.
     */
    object Orientation{
        const val LANDSCAPE = "landscape"
        const val PORTRAIT = "portrait"
    }

    //动作选项
    object OptionType{
        /**
         * Each OptionType value is a case-sensitive literal token, and several differ in case or
         * wording from their constant names, so copy the value as written rather than deriving it
         * from the name.
         */
        const val SHARE = "share"                  //分享消息回调
        const val CLOSE = "close"                  //关闭网页
        const val PAY_RESULT = "payResult"         //支付结果
        const val RELOAD_WEBVIEW = "reloadWebView"
        const val REQUEST_PERMISSION = "requestPermission" //请求权限
        const val CANCEL_COLLECT_INFORMATION = "cancelCollectInformation" //退出登陆
        const val SELECT_VOICE = "selectVoice" //选择语音
        const val CUSTOM_GO_CONFIG_NET_PAGE = "goConfigNetPage" //跳转到配网
        const val CUSTOM_NOTIFY_UPLOAD_LOG = "uploadLogs" //上传日志
        const val CLOUD_SERVICE_NOTICE = "cloudServiceNotice" //去云存服务页面
        /**
         * The value aiPercent shares no words with the constant name AI_BOX_DOWNLOAD_INFO.
         */
        const val AI_BOX_DOWNLOAD_INFO = "aiPercent"
        const val CUSTOM_NAVIGATION_BAR = "customNavigationBar"
        const val TO_CLOSE_MOTION = "toCloseMotion"
        const val INIT_THIRD_POINT_SDK = "initThirdPointSdk" //初始化第三方埋点
        const val REJECT_NEW_AGREEMENT = "rejectNewAgreement" //拒绝新协议
        const val SHOW_CUSTOM_NAVIGATION_BAR_ICON = "showCustomNavigationBarIcon" //显示导航条icon
        const val SHOW_AD = "showAd" //显示广告
        /**
         * This value starts with an uppercase letter, unlike its neighbours.
         */
        const val CLEAR_AD_CONFIGURATIONS = "ClearADConfigurations" //清除广告配置
        const val BUY_CLOUD_STORAGE = "buyCloudStorage" // 购买云存
        const val SEND_VERIFY_CODE = "sendVerifyCode" // 发送验证码
        const val APN_CONFIG = "apnConfig"                  //网络配置
        const val DEVICE_UPDATE_NOT_REMIND = "deviceupdateNotRemind"          //不再提示更新
        const val SHOW_THIRD_POINT_PAGE = "showThirdPointPage" //显示第三方打点事件
        /**
         * The value contains a V that the constant name lacks.
         */
        const val GET_DEVICE_ONLINE_STATUS = "getVDeviceOnlineStatus" //获取设备在线状态-- v
        const val OPEN_CLOUD_PLAYBACK = "openCloudPlayback" // 打开云录播放
        const val G_TO_V_UPGRADE = "gToVUpgrade" // 打开设备升级
        const val OPEN_URL_IN_NATIVE = "openUrlInNative" //传入URL，看是否拦截，是否原生跳转
        const val OPEN_NATIVE_DCIM = "openNativeDCIM" //打开IPC24小时或报警记录
        const val GET_USER_COIN_AND_CASH = "getUserCoinAndCash" //获取金币和现金
        const val STATISTICS = "statistics"
        const val OPEN_APP_PAGE = "openAppPage" //打开消息或者设备列表
        const val REQUEST_NEW_SESSION_STORAGE_DATA = "requestNewSessionStorageData" //获取最新设备列表
        const val UPDATE_VERSION = "updateVersion" //更新版本 - 调起系统浏览器下载新版本apk
        /**
         * UPDATE_VERSION, this one and the bare UPDATE below are three distinct tokens, so a
         * prefix match on update would catch all three.
         */
        const val UPDATE_APP_VER ="updateAppVer" //更新版本 - 本地更新服务预加载最新版
        const val SEND_EMAIL = "sendEmail"//意见反馈页面发送邮件
        const val UPDATE = "update"           //更新
        const val OPEN_FEEDBACK = "openFeedback"
        const val LOAD_REWARD_VIDEO_AD = "loadRewardVideoAd"
        const val MOBILE_LOGIN_VERIFY = "mobileloginVerify" //获取图灵验证结果
        const val GOTO_WEIBO_HOT_SEARCH = "gotoWeiboHotSearch" //打开微博的登录更多
        const val FELLOW_WECHAT_OFFICIAL_ACCOUNT = "fellowWechatOfficialAccount" //打开微信搜索页面
        const val SHOW_ICON = "showIcon" // 显示H5 icon
        const val SETUP_AI_GESTURE = "gotoSetupAIGesture" // 设置
        const val VALIDATION_TENCENT = "validationTencent" //图文验证码回调
        const val GET_REQUEST_SIGNATURE_INFO = "getRequestSignatureInfo" //获取请求接口签名秘钥信息
        const val CHOOSE_IMAGE_VIDEO = "chooseImageVideo"                   //打开相册或者拍照(选择多个照片或视频) --  只适用于h5发版APP的页面 比较特殊
        const val GET_SHOW_KEFU_ICON = "getShowKefuIcon"            //获取真是环境控制是否在设置界面显示客服 --  只适用于h5发版APP的页面 比较特殊
        const val OPEN_WX_MINI_PROGRAM = "openWXMiniProgram"            //打开微信小程序
        const val SHOW_GAIN_COINS_DIALOG = "showGainCoinsDialog" //金币任务页面展示金币
        const val CONFIRM_SHARE = "confirmShare"
        const val ENTER_FULL = "enterFull"
        const val QUIT_FULL = "quitFull"
        const val TRANSFER = "transfer"
    }

    /**
     * The value of OPEN_IN_VIEW, openview, is all lowercase, while the other message types are
     * camelCase or single words.
     */
    object MessageType{
        const val OPEN_IN_VIEW = "openview"
        const val PAY = "pay"
        const val PAGE = "page"
        const val SHOW_DIALOG_VIEW = "showDialog"
        const val MOTION_DETECTION_SETTINGS = "motionDetectionSettings"
        const val CONFIGURATION = "configuration"
        const val NOTIFICATION_OPERATION = "notificationOperation"
        const val SHARE = "share"
    }

    object PageName{
       const val PAY = "pay"
       const val LIVE = "live"
    }

    object PayType {
       const val  WX = "WX"
       const val ALI = "Ali"
    }

    object OpenAppPageKey{
        const val KEY_PAGE_TYPE = "pageType"
    }

    /**
     * Page type codes are Ints starting at 0, unlike the string constants above.
     */
    object PageType{
        const val PAGE_MSG_CENTER = 0  //消息中心
        const val PAGE_INPUT_ICCID = 1 //绑定卡
    }

    object ShowIconType{
        /**
         * -1 marks no icon, so 0 is a real icon type rather than an off value.
         */
        const val ICON_TYPE_NONE = -1 //不显示
        const val ICON_TYPE_MORE = 0    //更多图标
    }

}
