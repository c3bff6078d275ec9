/*
 * Holds compile-time string and integer constants, grouped into nested objects by kind: message
 * types, option types, a page-opening key, page types, orientations, icon types, payment types and
 * page names. Each const val is inlined wherever it is used, so changing a spelling changes every
 * comparison built on it.
 */
package com.peldania.widget_webview

object WebViewConstants {
    /**
     * Some values repeat strings from other groups: PAY equals PageName.PAY and SHARE equals
     * OptionType.SHARE. A bare string therefore does not show which group it came from.
     */
    object MessageType {
        const val CONFIGURATION = "configuration"
        const val PAGE = "page"
        /**
         * This value is all lower case, unlike its camelCase neighbours. Kotlin string equality is
         * case-sensitive, so "openView" would not match it.
         */
        const val OPEN_IN_VIEW = "openview"
        const val SHOW_DIALOG_VIEW = "showDialog"
        const val MOTION_DETECTION_SETTINGS = "motionDetectionSettings"
        const val NOTIFICATION_OPERATION = "notificationOperation"
        const val PAY = "pay"
        const val SHARE = "share"
    }

    object OptionType {
        const val CLOUD_SERVICE_NOTICE = "cloudServiceNotice"
        /**
         * The mixed casing is part of the value. Other odd spellings in this group, such as
         * mobileloginVerify and ClearADConfigurations with its capital first letter, must also be
         * kept exactly as written.
         */
        const val DEVICE_UPDATE_NOT_REMIND = "deviceupdateNotRemind"
        const val TO_CLOSE_MOTION = "toCloseMotion"
        const val CUSTOM_NAVIGATION_BAR = "customNavigationBar"
        const val SHOW_THIRD_POINT_PAGE = "showThirdPointPage"
        const val SHOW_CUSTOM_NAVIGATION_BAR_ICON = "showCustomNavigationBarIcon"

        // 关注他的公众号
        const val FELLOW_WECHAT_OFFICIAL_ACCOUNT = "fellowWechatOfficialAccount"

        // 转移
        const val TRANSFER = "transfer"

        // 统计
        const val STATISTICS = "statistics"

        // 更新
        const val UPDATE = "update"

        const val GOTO_WEIBO_HOT_SEARCH = "gotoWeiboHotSearch"

        /*** 打开微信小程序  */
        const val OPEN_WX_MINI_PROGRAM = "openWXMiniProgram"

        /***
         * shown
         */
        const val SHOW_AD = "showAd"

        /***
         * load
         */
        const val LOAD_REWARD_VIDEO_AD = "loadRewardVideoAd"

        /***
         * 发送邮件
         */
        const val SEND_EMAIL = "sendEmail"
        const val INIT_THIRD_POINT_SDK = "initThirdPointSdk"

        // 立即购买
        const val BUY_CLOUD_STORAGE = "buyCloudStorage"

        // 加载内容返回的地址
        const val RESULT_URL = "resultUrl"

        // 获取 coinAndCash
        const val GET_USER_COIN_AND_CASH = "getUserCoinAndCash"

        // 发送验证码
        const val SEND_VERIFY_CODE = "sendVerifyCode"

        // 通知终端去进行OTA升级
        const val G_TO_V_UPGRADE = "gToVUpgrade"

        // 更新版本
        const val UPDATE_VERSION = "updateVersion"

        /***
         * 新会话存储数据
         */
        const val REQUEST_NEW_SESSION_STORAGE_DATA = "requestNewSessionStorageData"

        //点击分享按钮
        const val SHARE = "share"

        //发送异常反馈信息
        const val OPEN_FEEDBACK = "openFeedback"

        //刷新页面
        const val RELOAD_WEBVIEW = "reloadWebView"

        //确认分享
        const val CONFIRM_SHARE = "confirmShare"

        //打开Native原生功能页，如本地相册
        const val OPEN_NATIVE_DCIM = "openNativeDCIM"

        //调用应用内购买
        const val CALL_APP_PURCHASE = "callInAppPurchase"

        //腾讯预校验
        const val VALIDATION_TENCENT = "validationTencent"

        //手机号登录校验
        const val MOBILE_LOGIN_VERIFY = "mobileloginVerify"

        // 显示图标
        const val SHOW_ICON = "showIcon"

        // 显示获得金币弹窗
        const val SHOW_GAIN_COINS_DIALOG = "showGainCoinsDialog"

        // 在原生页面打开链接
        const val OPEN_URL_IN_NATIVE = "openUrlInNative"

        // 进入全屏
        const val ENTER_FULL = "enterFull"

        // 退出全屏
        const val QUIT_FULL = "quitFull"

        /*** 拒绝新协议 */
        const val REJECT_NEW_AGREEMENT = "rejectNewAgreement"

        // 打开应用页面
        const val OPEN_APP_PAGE = "openAppPage"
        // 清空广告配置
        const val CLEAR_AD_CONFIGURATIONS = "ClearADConfigurations"

        // 打开云播放
        const val OPEN_CLOUD_PLAYBACK = "openCloudPlayback"

        // 去到配网页面，web页面调用此处让 app 跳转
        const val GO_CONFIG_NET_PAGE = "goConfigNetPage"
        /**
         * UPDATE, UPDATE_VERSION and this constant hold three different strings, so each one names
         * a separate option.
         */
        const val UPDATE_APP_VER = "updateAppVer"
    }

    object OpenAppPageKey {
        const val KEY_PAGE_TYPE = "pageType"
    }

    object PageType {
        const val PAGE_MSG_CENTER = 0
    }

    object Orientation {
        const val LANDSCAPE = "landscape"
        const val PORTRAIT = "portrait"
    }

    object ShowIconType{
        /**
         * NONE uses -1, which keeps it apart from the 0 used by MORE.
         */
        const val ICON_TYPE_NONE = -1
        const val ICON_TYPE_MORE = 0
    }

    object PayType {
        /**
         * The two values differ in case: WX is all capitals, while Ali has only its first letter
         * capitalised.
         */
        const val WX = "WX"
        const val ALI = "Ali"
    }

    object PageName {
        const val LIVE = "live"
        const val PAY = "pay"
    }
}
