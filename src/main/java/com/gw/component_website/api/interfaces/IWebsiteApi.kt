package com.gw.component_website.api.interfaces

/**
 * Each page has a getter and setter pair. Getters take an optional area, a business code for
 * choosing the domain, which defaults to null. Setters take no area.
 */
interface IWebsiteApi {

    /**
     * 获取需要拼接的base url
     *
     * @param area 业务代码,针对不同业务域名使用
     * @return String
     */
    fun getHostBaseUrl(area: String? = null): String

    /**
     * 设置需要拼接的base url
     *
     * @param baseUrl String
     */
    fun setHostBaseUrl(baseUrl: String)

    /**
     * 获取H5路由的url
     *
     * @return String
     */
    fun getH5Url(area: String? = null): String

    /**
     * 设置H5路由的url
     *
     * @param url String
     */
    fun setH5Url(url: String)

    /**
     * 获取云存服务页面.
     *
     * @return String
     */
    fun getCloudPurchaseUrl(area: String? = null): String

    /**
     * 设置云存服务页面.
     *
     * @param url String
     */
    fun setCloudPurchaseUrl(url: String)

    /**
     * 获取云存服务特权页面.
     *
     * @return String
     */
    fun getCloudPrivilegeUrl(area: String? = null): String

    /**
     * 设置云存服务特权页面.
     *
     * @param url String
     */
    fun setCloudPrivilegeUrl(url: String)

    /**
     * 获取4G服务购买页面.
     *
     * @return String
     */
    fun get4GPurchaseUrl(area: String? = null): String

    /**
     * 设置4G服务购买页面.
     *
     * @param url String
     */
    fun set4GPurchaseUrl(url: String)

    /**
     * 获取4G服务特权页面.
     *
     * @return String
     */
    fun get4GPrivilegeUrl(area: String? = null): String

    /**
     * 设置4G服务特权页面.
     *
     * @param url String
     */
    fun set4GPrivilegeUrl(url: String)

    /**
     * 获取帮助与反馈页面.
     *
     * @return String
     */
    fun getHelpAndFeedbackUrl(area: String? = null): String

    /**
     * 设置帮助与反馈页面.
     *
     * @param url String
     */
    fun setHelpAndFeedbackUrl(url: String)

    /**
     * 获取帮助与反馈记录页面.
     *
     * @return String
     */
    fun getHelpAndFeedbackRecordUrl(area: String? = null): String

    /**
     * 设置帮助与反馈记录页面.
     *
     * @param url String
     */
    fun setHelpAndFeedbackRecordUrl(url: String)

    /**
     * 获取图形验证码页面的地址
     * @return String
     */
    fun getGraphicCaptchaUrl(area: String? = null): String

    /**
     * 设置图形验证码页面的地址
     * @param url String
     */
    fun setGraphicCaptchaUrl(url: String)

    /**
     * 获取我的优惠券页面.
     *
     * @return String
     */
    fun getMyCouponUrl(area: String? = null): String

    /**
     * 设置我的优惠券页面.
     *
     * @param url String
     */
    fun setMyCouponUrl(url: String)

    /**
     * 获取我的订单页面.
     *
     * @return String
     */
    fun getMyOrderUrl(area: String? = null): String

    /**
     * 设置我的订单页面.
     *
     * @param url String
     */
    fun setMyOrderUrl(url: String)

    /**
     * 获取插件基础URL.
     *
     * @return String
     */
    fun getPluginHost(area: String? = null): String


    /**
     * 设置插件基础URL.
     *
     * @param url String
     */
    fun setPluginHost(url: String)

    /**
     * 获取用户协议链接
     *
     * @return String
     */
    fun getUserProtocolUrl(area: String? = null): String

    /**
     * 设置用户协议链接
     *
     * @param url String
     */
    fun setUserProtocolUrl(url: String)

    /**
     * 获取隐私政策链接
     *
     * @return String
     */
    fun getUserPrivacyUrl(area: String? = null): String

    /**
     * 设置隐私政策链接
     *
     * @param url String
     */
    fun setUserPrivacyUrl(url: String)

    /**
     * 获取推送引导视频链接
     *
     * @return String
     */
    fun getGuideVideoUrl(area: String? = null): String

    /**
     * 设置推送引导视频链接
     *
     * @param url String
     */
    fun setGuideVideoUrl(url: String)

    /**
     * 获取首页引导视频链接
     *
     * @return String
     */
    fun getHomeGuideVideoUrl(area: String? = null): String

    /**
     * 设置首页引导视频链接
     *
     * @param url String
     */
    fun setHomeGuideVideoUrl(url: String)

    /**
     * 获取ai盒子配置页面.
     *
     * @return String
     */
    fun getAiBoxUrl(area: String? = null): String

    /**
     * 设置ai盒子配置页面.
     */
    fun setAiBoxUrl(url: String)


}
