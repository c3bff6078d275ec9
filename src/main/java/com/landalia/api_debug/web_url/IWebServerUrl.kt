/*
 * Declares the web page addresses the app opens, as read-only String properties and as builder
 * methods that take an id, code, URL or enum case. Each member, property or method, yields a
 * non-null String. Builders that pick a case take the enums in this package, whose integer type or
 * id field gives each case its number.
 */
package com.landalia.api_debug.web_url

/**
 * 服务器链接配置（URL)
 */
interface IWebServerUrl {
    /**
     * Accepts a null url, unlike getReplaceGrayUrl, yet still returns a non-null String.
     */
    fun getReplace4gGrayUrl(url: String?): String

    /**
     * 客服中心
     */
    val helpUrl: String

    /**
     * 官网地址、官方社区
     */
    val officialWebsiteAndCommunity: String
    fun getICSHomeUrl(): String
    fun getIISUrl(): String

    /**
     * 新用户引导页
     */
    val newUserVasGuideUrl: String

    /**
     * 客服处理H5截图反馈列表页面
     */
    val feedbackListUrl: String

    /**
     * 反馈详情页面
     */
    fun getFeedbackDetailUrl(feedbackId: String): String

    /**
     * 商户官网对应的订购记录
     */
    val myOrderUrl: String
    val baojiRechargeUrl: String

    /**
     * 代金券服务器链接
     */
    val couponUrl: String

    /**
     * 我的优惠券服务器链接
     */
    val myCouponUrl: String

    /**
     * 国外G设备 套餐转换成代金券兑换码请求链接
     */
    fun getGVasExchangeUrl(code: String): String

    /**
     * 国外G设备4G构造请求参数
     */
    val `4GMainUrl`: String

    /**
     * 国外G设备4G构造请求参数
     */
    fun get4GMainUrlWithICCID(iccid: String): String

    /**
     * 国内G设备4G 和 国外G设备4G 设备标注更新
     */
    val `4GDomainUrl`: String

    /**
     * 国外V设备套餐转换成代金券兑换码请求链接
     */
    fun getVVasExchangeUrl(code: String): String

    /**
     * 4G国内的设备套餐转代金券兑换码，请求链接
     */
    fun get4GExchangeUrl(code: String): String

    /**
     * 发票url
     */
    val invoiceUrl: String
    /**
     * The G and V trade servers are two separate values; neither is derived from the other here.
     */
    val gTradeWebServer: String
    val vTradeWebServer: String

    /**
     * 点击进入更多套餐界面，选择V设备特有的额外H5界面 验证码
     */
    val graphicCaptchaUrl: String

    val vasDomainUrl: String

    /**
     * 更多的套餐页面
     */
    val gVasMainUrl: String

    val gVasHelpUrl: String

    /**
     * 更多的套餐页面
     */
    val vVasMainUrl: String

    /**
     * 成功完成支付的链接
     */
    val vVasPayResultUrl: String

    /**
     * 替换代金券的灰色提示
     */
    val replaceVVasGrayUrl: String

    /**
     * 替换代金券的灰色提示
     */
    fun getReplaceGrayUrl(url: String): String

    val replaceCoinsGrayUrl: String

    /**
     * 弹窗中的帮助需要特殊区分的链接
     */
    fun getHelpLightNotFlickUrl(type: Int? = null): String

    /**
     * 第三库超过限制，第三方使用代金券的请求链接
     */
    val vasAIDialogUrl: String

    /**
     * 公众号
     */
    val prinodexWechatQRCodeUrl: String
    /**
     * deviceId may be null, issueTime is a Long, and type is a plain Int rather than an enum.
     */
    fun getIssueUrl(type: Int, deviceId: String?, issueTime: Long): String
    val collectPermissionUrl: String
    val beginnerUrl: String
    /**
     * PayInterestType and InterestHomeType carry the same codes, 7 and 8, so this method and the
     * home builder can receive the same numbers.
     */
    fun getPayInterestsUrl(type: PayInterestType): String
    fun getPayInterestsHomeUrl(type: InterestHomeType): String
    /**
     * PayInterestDialogType numbers its cases 1 and 2, unlike the page and home enums.
     */
    fun getPayInterestsDialogUrl(type: PayInterestDialogType): String

    /**
     * 兑换金币链接
     */
    val coinsUrl: String
    val thirdSDKCollectInfoUrl: String
    val gAIUrl: String
    /*AI能力框定义*/
    val aiDefinitionDialogUrl: String
    val freePicByVasDialogUrl:String

    val alexaFAQUrl: String

    val authTokenUrl: String

    /**
     * 支持免费转Vas的设备，设备
     *
     * @return 返回设置界面的请求链接
     */
    fun getGDevUpdateVasUrl(updateType: GUpdateVVasType): String

    /**
     *  AI BOX 识别模式
     *  @return 返回设置界面的请求链接
     */
    fun getAIBoxUrl(aiCapacityId: AiCapacityId): String
}
