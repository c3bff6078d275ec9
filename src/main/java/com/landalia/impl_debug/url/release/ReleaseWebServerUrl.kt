/*
 * Supplies release-build page addresses by joining the fixed bases vTradeWebServer or
 * gTradeWebServer with path and query text. Every member is a getter or function, so each read
 * rebuilds its string from the current property values. An override of a base or main URL in a
 * subclass therefore flows into every page derived from it. A few results go through
 * ReplaceGrayUrlKit for the 4G, vas and coins areas, and getReplaceGrayUrl picks the rewrite by
 * substring tests. gVasMainUrl and getGVasExchangeUrl choose their page by a language check on
 * AppEnv.APP.
 */
package com.landalia.impl_debug.url.release

import com.landalia.api_debug.web_url.AiCapacityId
import com.landalia.api_debug.web_url.GUpdateVVasType
import com.landalia.api_debug.web_url.IWebServerUrl
import com.landalia.api_debug.web_url.InterestHomeType
import com.landalia.api_debug.web_url.PayInterestDialogType
import com.landalia.api_debug.web_url.PayInterestType
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageTypeUtil
import com.landalia.impl_debug.url.ReplaceGrayUrlKit
import com.landalia.impl_debug.url.debug.DebugWebServerUrl

/**
 * Holds the release server addresses. Most page URLs are built from vTradeWebServer or
 * gTradeWebServer, so changing either base moves every page built on it.
 */
open class ReleaseWebServerUrl : IWebServerUrl {


    companion object {

        /**
         * One shared object of this exact class; subclasses that override the bases are separate
         * instances and do not change what this one returns.
         */
        val instance: ReleaseWebServerUrl = ReleaseWebServerUrl()
    }

    override val newUserVasGuideUrl: String get() {
        return "${vTradeWebServer}/h5/vas/default/#/cloudplayback"
    }

    override fun get4GExchangeUrl(code: String): String {
        // Passing null makes getReplace4gGrayUrl fall back to 4GMainUrl, then "exchange?excode="
        // is appended straight onto the rewritten result with the code left unencoded.
        return "${getReplace4gGrayUrl(null)}exchange?excode=$code"
    }


    override val `4GMainUrl`: String get() {
        return "${vTradeWebServer}/h5/4g/default/#/"
    }

    override val `4GDomainUrl`: String get() {
        return "${vTradeWebServer}/h5/4g"
    }

    override fun get4GMainUrlWithICCID(iccid: String): String {
        // 4GMainUrl ends in "#/", so the query lands inside the fragment: iccid "123" gives
        // ".../h5/4g/default/#/?iccid=123"; the value is not encoded.
        return `4GMainUrl` + "?iccid=" + iccid
    }

    override fun getVVasExchangeUrl(code: String): String {
        // Same pattern as the 4G exchange URL, built on the gray-rewritten vas main page instead.
        return "${replaceVVasGrayUrl}exchange?excode=$code"
    }

    override val collectPermissionUrl: String get() {
        return "https://personalinfo.platform.example/pages/protocol/privacy/device.html"
    }

    override val vTradeWebServer: String get() {
        return "https://trade.platform.example"
    }

    override val gTradeWebServer: String get() {
        return "https://vasapi.platform.example:10443"
    }

    override val vVasMainUrl: String get() {
        return "${vTradeWebServer}/h5/vas/default/#/"
    }


    override val gVasMainUrl: String get() {
        // The language check runs on every read, so a language change is picked up the next time
        // this property is read.
        return if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            "${gTradeWebServer}/vas/pages/vietnam/index.html"
        } else {
            "${gTradeWebServer}/vas/index.html"
        }
    }

    override val gVasHelpUrl: String get() {
        return "${gTradeWebServer}/vas/pages/help/reset-add.html"
    }


    override val vVasPayResultUrl: String get() {
        // vVasMainUrl ends in "#/", so this yields ".../h5/vas/default/#/payResult", a route
        // inside the fragment.
        return "${vVasMainUrl}payResult"
    }


    override val vasDomainUrl: String get() {
        return "${vTradeWebServer}/h5/vas"
    }

    override val replaceVVasGrayUrl: String get() {
        // Recomputed on each read, so it reflects whatever ReplaceGrayUrlKit returns at that
        // moment.
        return ReplaceGrayUrlKit.replaceVasGrayUrl(vVasMainUrl)
    }

    override val myOrderUrl: String get() {
        return "${gTradeWebServer}/vas/pages/order/myorder.html"
    }

    override fun getGVasExchangeUrl(code: String): String {
        // Uses the same language test as gVasMainUrl to pick the page; the code is appended
        // without encoding.
        return if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            "${gTradeWebServer}/vas/pages/vietnam/test.html?excode=$code"
        } else {
            "${gTradeWebServer}/vas/pages/exchange/index.html?excode=$code"
        }
    }

    override val myCouponUrl: String get() {
        return "${gTradeWebServer}/vas/pages/coupon"
    }

    override val gAIUrl: String get() {
        return "${gTradeWebServer}/vas/pages/AI/index.html"
    }

    override val baojiRechargeUrl: String get() {
        return "https://www.topup-partner.example/appTopup"
    }

    override val authTokenUrl: String get() {
        return "${gTradeWebServer}/vas/pages/auth/index.html"
    }

    override val prinodexWechatQRCodeUrl: String get() {
        return "https://help.platform.example/help/wechatDialog.html"
    }

    override val alexaFAQUrl: String get() {
        return "https://support.camapp.example/faqDetail?questionId=75601545-ab44-4a0d-94f3-631636c76a68"
    }

    override val thirdSDKCollectInfoUrl: String get() {
        return "https://personalinfo.platform.example/pages/protocol/privacy/permission.html"
    }

    override fun getAIBoxUrl(aiCapacityId: AiCapacityId): String {
        var path = "${vTradeWebServer}/h5/views/ai/aiBox"
        // AiCapacityId.NONE yields the bare aiBox path; any other value appends its id as the only
        // query parameter.
        if (aiCapacityId != AiCapacityId.NONE) {
            path += "?aiCapacityId=${aiCapacityId.id}"
        }
        return path
    }

    override fun getHelpLightNotFlickUrl(type: Int?): String {
        var url = "${vTradeWebServer}/h5/views/scan"
        // A null type leaves the bare scan path; type 2 gives ".../h5/views/scan?type=2".
        type?.let {
            url += "?type=$type"
        }
        return url
    }

    override fun getGDevUpdateVasUrl(updateType: GUpdateVVasType): String {
        return "${vTradeWebServer}/h5/BulletFrame/cloud/update.html?type=${updateType.type}"
    }

    override val vasAIDialogUrl: String get() {
        return "${vTradeWebServer}/h5/equityCenter/notice-pop/cloud/ai"
    }

    override val aiDefinitionDialogUrl: String get() {
        return "${vTradeWebServer}/h5/equityCenter/iqe/open"
    }

    // 替换4G灰度地址，url为空时使用4G主页地址
    override fun getReplace4gGrayUrl(url: String?): String {
        return ReplaceGrayUrlKit.replace4gGrayUrl(url ?: `4GMainUrl`)
    }

    override val freePicByVasDialogUrl: String get() {
        return "${vTradeWebServer}/h5/equityCenter/notice-pop/cloud/pictureView"
    }

    override fun getPayInterestsDialogUrl(type: PayInterestDialogType): String {
        return "${vTradeWebServer}/h5/equityCenter/bid/open?type=${type.type}"
    }

    override fun getPayInterestsHomeUrl(type: InterestHomeType): String {
        return "${vTradeWebServer}/h5/equityCenter/center/home?type=${type.type}"
    }

    override fun getPayInterestsUrl(type: PayInterestType): String {
        return "${vTradeWebServer}/h5/equityCenter/intelligent?type=${type.type}"
    }

    override val coinsUrl: String get() {
        return "${vTradeWebServer}/h5/credit/default/index.html#/"
    }

    override fun getReplaceGrayUrl(url: String): String {
        // Tests run in order 4G domain, vas domain, then the full coins URL, and the first match
        // wins. contains matches anywhere in the string, including the query. Coins needs the
        // whole ".../index.html#/" text, so other credit paths pass through unchanged. Unmatched
        // URLs come back as given.
        return if (url.contains(`4GDomainUrl`)) {
            ReplaceGrayUrlKit.replace4gGrayUrl(url)
        } else if (url.contains(vasDomainUrl)) {
            ReplaceGrayUrlKit.replaceVasGrayUrl(url)
        } else if (url.contains(coinsUrl)) {
            ReplaceGrayUrlKit.replaceCoinsGrayUrl(url)
        } else {
            url
        }
    }

    override val replaceCoinsGrayUrl: String get() {
        // Gray-rewritten form of coinsUrl, rebuilt on each read like replaceVVasGrayUrl.
        return ReplaceGrayUrlKit.replaceCoinsGrayUrl(coinsUrl)
    }

    override fun getIssueUrl(type: Int, deviceId: String?, issueTime: Long): String {
        // Values are interpolated raw: a null deviceId becomes the text "null" in the query,
        // following Kotlin string templates.
        return "${vTradeWebServer}/h5/views/helpCenter/issuesList?questionType=$type&deviceId=$deviceId&issueTime=${issueTime}"
    }

    override val helpUrl: String get() {
        return "${vTradeWebServer}/h5/views/helpCenter/helpFeedback"
    }

    override val feedbackListUrl: String get() {
        return "${vTradeWebServer}/h5/views/helpCenter/feedbackRecord"
    }

    override fun getFeedbackDetailUrl(feedbackId: String): String {

        return "${vTradeWebServer}/h5/views/helpCenter/feedbackDetails?feedbackId=$feedbackId"
    }

    override val invoiceUrl: String get() {
        return "${vTradeWebServer}/h5/views/invoice/manage"
    }

    override val couponUrl: String get() {
        return "${vTradeWebServer}/h5/equityCenter/card/pack"
    }

    override fun getICSHomeUrl(): String {
        return "${vTradeWebServer}/h5/views/center/home?type=6"
    }

    override fun getIISUrl(): String {
        return "${vTradeWebServer}/h5/views/intelligent/main"
    }

    override val beginnerUrl: String get() {
        return "${vTradeWebServer}/h5/views/helpCenter/guide"
    }

    override val officialWebsiteAndCommunity: String get() {
        return "${vTradeWebServer}/h5/equityCenter/single/officialCommunity"
    }

    override val graphicCaptchaUrl: String get() {
        return "${vTradeWebServer}/h5/BulletFrame/pages/captcha/index.html"
    }
}
