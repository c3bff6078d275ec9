/*
 * Builds the debug build's H5 page addresses for IWebServerUrl by appending fixed paths and
 * queries to vTradeWebServer or gTradeWebServer, or by returning absolute literals. Everything is
 * recomputed on each access. Gray-release handling goes through ReplaceGrayUrlKit:
 * getReplaceGrayUrl classifies an address by the domain prefix it contains, and the replace
 * members apply the matching rewrite to the default main pages. The exchange builders append their
 * query to those rewritten pages, and the G-side main and exchange pages switch on the app's
 * Vietnamese language setting.
 */
package com.landalia.impl_debug.url.debug

import com.landalia.api_debug.web_url.AiCapacityId
import com.landalia.api_debug.web_url.GUpdateVVasType
import com.landalia.api_debug.web_url.IWebServerUrl
import com.landalia.api_debug.web_url.InterestHomeType
import com.landalia.api_debug.web_url.PayInterestDialogType
import com.landalia.api_debug.web_url.PayInterestType
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageTypeUtil
import com.landalia.impl_debug.url.ReplaceGrayUrlKit

object DebugWebServerUrl : IWebServerUrl {

    /**
     * This value is a prefix of every 4G page address, which lets getReplaceGrayUrl recognise any
     * of them.
     */
    override val `4GDomainUrl`: String get() {
        val vVasUrl = vTradeWebServer // 4G商城
        return "$vVasUrl/h5/4g"
    }

    override fun get4GExchangeUrl(code: String): String {
        return "${getReplace4gGrayUrl(null)}exchange?excode=${code}"
    }

    override val `4GMainUrl`: String get() {
        val vVasUrl = vTradeWebServer // 4G商城
        // The path matches ReplaceGrayUrlKit's 4G default segment exactly, which is what the gray
        // rewrite searches for.
        return "$vVasUrl/h5/4g/default/#/"
    }

    override fun get4GMainUrlWithICCID(iccid: String): String {
        // The iccid is inserted as given after the hash route, and this address does not go
        // through the gray rewrite.
        return "${`4GMainUrl`}?iccid=${iccid}"
    }

    override fun getAIBoxUrl(aiCapacityId: AiCapacityId): String {
        val vVasUrl = vTradeWebServer
        val url = "$vVasUrl/h5/views/ai/aiBox"
        // For NONE the query is omitted; any other value adds aiCapacityId with its id.
        return if (aiCapacityId != AiCapacityId.NONE) {
            "$url?aiCapacityId=${aiCapacityId.id}"
        } else {
            url
        }
    }

    override val aiDefinitionDialogUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        return "$vVasUrl/h5/equityCenter/iqe/open"
    }

    override val alexaFAQUrl: String get() {
        return "https://support.brand.example/faqDetail?questionId=75601545-ab44-4a0d-94f3-631636c76a68"
    }

    override val authTokenUrl: String get() {
        val gVasUrl = gTradeWebServer
        return "$gVasUrl/vas/pages/auth/index.html"
    }

    override val baojiRechargeUrl: String get() {
        return "https://www.partnercloud.example/appTopup"
    }

    override val beginnerUrl: String get() {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/views/helpCenter/guide"
    }

    override val coinsUrl: String get() {
        val vVasUrl = vTradeWebServer // 点币服务地址
        // The path equals the coins default segment, so replaceCoinsGrayUrl can rewrite this page.
        return "$vVasUrl/h5/credit/default/index.html#/"
    }

    override val collectPermissionUrl: String get() {
        return "https://personalinfo.vendor.example/pages/protocol/privacy/device.html"
    }

    override val couponUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        return "$vVasUrl/h5/equityCenter/card/pack"
    }

    override fun getFeedbackDetailUrl(feedbackId: String): String {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/views/helpCenter/feedbackDetails?feedbackId=${feedbackId}"
    }

    override val feedbackListUrl: String get() {
        val vVasUrl = vTradeWebServer // 意见反馈，反馈记录
        return "$vVasUrl/h5/views/helpCenter/feedbackRecord"
    }

    override val freePicByVasDialogUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        return "$vVasUrl/h5/equityCenter/notice-pop/cloud/pictureView"
    }

    override val gAIUrl: String get() {
        val gVasUrl = gTradeWebServer
        return "$gVasUrl/vas/pages/AI/index.html"
    }

    override fun getGDevUpdateVasUrl(updateType: GUpdateVVasType): String {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/BulletFrame/cloud/update.html?type=${updateType.type}"
    }

    /**
     * This is the same host that DebugHostUrl.gVasUrl returns.
     */
    override val gTradeWebServer: String get() {
        return "https://vasapitest.vendor.example:10443"
    }

    override fun getGVasExchangeUrl(code: String): String {
        // The language is checked on each call against AppEnv.APP, so a Vietnamese locale gets the
        // vietnam page and every other locale gets the exchange page.
        val isViLang = if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            val gVasUrl = "${gTradeWebServer}/vas/pages/vietnam/test.html?excode=$code"
            gVasUrl
        } else {
            val gVasUrl = "${gTradeWebServer}/vas/pages/exchange/index.html?excode=$code"
            gVasUrl
        }
        return isViLang
    }

    override val gVasHelpUrl: String get() {
        val gVasUrl = gTradeWebServer
        return "$gVasUrl/vas/pages/help/reset-add.html"
    }

    override val gVasMainUrl: String get() {
        val isViLang = if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            val gVasUrl = "${gTradeWebServer}/vas/pages/vietnam/index.html"
            gVasUrl
        } else {
            val gVasUrl = "${gTradeWebServer}/vas/index.html"
            gVasUrl
        }
        return isViLang
    }

    override val graphicCaptchaUrl: String get() {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/BulletFrame/pages/captcha/index.html"
    }

    override fun getHelpLightNotFlickUrl(type: Int?): String {
        val vVasUrl = vTradeWebServer
        // A null type drops the query and returns the bare scan page.
        return if (type != null) {
            "$vVasUrl/h5/views/scan?type=$type"
        } else {
            "$vVasUrl/h5/views/scan"
        }
    }

    override val helpUrl: String get() {
        val vVasUrl = vTradeWebServer // 联系客服，人工客服
        return "$vVasUrl/h5/views/helpCenter/helpFeedback"
    }

    override fun getICSHomeUrl(): String {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/views/center/home?type=6"
    }

    override fun getIISUrl(): String {
        val vVasUrl = vTradeWebServer // 智能盒子，主页
        return "$vVasUrl/h5/views/intelligent/main"
    }

    override val invoiceUrl: String get() {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/views/invoice/manage"
    }

    override fun getIssueUrl(type: Int, deviceId: String?, issueTime: Long): String {
        val vVasUrl = vTradeWebServer // 帮助页面 常见问题
        // All three values are written by string templates, so a null deviceId appears as the text
        // null in the query.
        return "$vVasUrl/h5/views/helpCenter/issuesList?questionType=$type&deviceId=$deviceId&issueTime=$issueTime"
    }

    override val myCouponUrl: String get() {
        val gVasUrl = gTradeWebServer
        return "$gVasUrl/vas/pages/coupon"
    }

    override val myOrderUrl: String get() {
        val gVasUrl = gTradeWebServer
        return "${gVasUrl}/vas/pages/order/myorder.html"
    }

    override val newUserVasGuideUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        // The path contains the cloud default segment, so both getReplaceGrayUrl and
        // replaceVasGrayUrl rewrite this page.
        return "$vVasUrl/h5/vas/default/#/cloudplayback"
    }

    override val officialWebsiteAndCommunity: String get() {
        val vVasUrl = vTradeWebServer
        return "$vVasUrl/h5/equityCenter/single/officialCommunity"
    }

    override fun getPayInterestsDialogUrl(type: PayInterestDialogType): String {
        val vVasUrl = vTradeWebServer // 会员权益中心
        return "$vVasUrl/h5/equityCenter/bid/open?type=${type.type}"
    }

    override fun getPayInterestsHomeUrl(type: InterestHomeType): String {
        val vVasUrl = vTradeWebServer // 会员权益中心
        return "$vVasUrl/h5/equityCenter/center/home?type=${type.type}"
    }

    override fun getPayInterestsUrl(type: PayInterestType): String {
        val vVasUrl = vTradeWebServer // 会员权益中心
        return "$vVasUrl/h5/equityCenter/intelligent?type=${type.type}"
    }

    override fun getReplace4gGrayUrl(url: String?): String {
        // A null url falls back to 4GMainUrl.
        return ReplaceGrayUrlKit.replace4gGrayUrl(url ?: `4GMainUrl`)
    }

    override val replaceCoinsGrayUrl: String get() {
        return ReplaceGrayUrlKit.replaceCoinsGrayUrl(coinsUrl)
    }

    /**
     * replace 灰度 URL
     */
    override fun getReplaceGrayUrl(url: String): String {
        // The first matching branch wins, with 4G checked before cloud and coins last. The coins
        // test needs the entire coinsUrl, not just a domain prefix. For example,
        // ".../h5/vas/default/#/cloudplayback" matches vasDomainUrl and goes to replaceVasGrayUrl.
        return when {
            url.contains(`4GDomainUrl`) -> {
                ReplaceGrayUrlKit.replace4gGrayUrl(url)
            }
            url.contains(vasDomainUrl) -> {
                ReplaceGrayUrlKit.replaceVasGrayUrl(url)
            }
            url.contains(coinsUrl) -> {
                ReplaceGrayUrlKit.replaceCoinsGrayUrl(url)
            }
            else -> {
                url
            }
        }
    }

    override val replaceVVasGrayUrl: String get() {
        // vVasMainUrl ends with the cloud default segment, so a non-empty gray value replaces its
        // whole path part.
        return ReplaceGrayUrlKit.replaceVasGrayUrl(vVasMainUrl)
    }

    override val thirdSDKCollectInfoUrl: String get() {
        return "https://personalinfo.vendor.example/pages/protocol/privacy/permission.html"
    }

    override val vTradeWebServer: String get() {
        return "https://saas-trade-develop.vendor.example"
    }

    override fun getVVasExchangeUrl(code: String): String {
        // As with the 4G exchange, "exchange" follows the "#/" of the possibly rewritten main
        // page.
        return "${replaceVVasGrayUrl}exchange?excode=${code}"
    }

    override val vVasMainUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云
        return "$vVasUrl/h5/vas/default/#/"
    }

    override val vVasPayResultUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        // This path lacks "/default/", so replaceVasGrayUrl leaves it unchanged even though
        // getReplaceGrayUrl routes it there.
        return "$vVasUrl/h5/vas/#/payresult"
    }

    override val vasAIDialogUrl: String get() {
        val vVasUrl = vTradeWebServer // 点播云H5服务器
        return "$vVasUrl/h5/equityCenter/notice-pop/cloud/ai"
    }

    override val vasDomainUrl: String get() {
        // This value is a prefix of vVasMainUrl, newUserVasGuideUrl and vVasPayResultUrl, so all
        // three are classified as cloud pages.
        return "${vTradeWebServer}/h5/vas"
    }

    override val prinodexWechatQRCodeUrl: String get() {
        return "https://test-help.vendor.example/help/wechatDialog.html"
    }
}
