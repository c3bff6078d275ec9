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
 * Holds the release server addresses. Most page URLs are built from getVTradeWebServer() or
 * getGTradeWebServer(), so changing either base moves every page built on it.
 */
open class ReleaseWebServerUrl : IWebServerUrl {


    companion object {

        /**
         * One shared instance. The class keeps no state, so sharing it has no side effects.
         */
        val instance: ReleaseWebServerUrl = ReleaseWebServerUrl()
    }

    override fun getNewUserVasGuideUrl(): String {
        return "${getVTradeWebServer()}/h5/vas/default/#/cloudplayback"
    }

    override fun get4GExchangeUrl(code: String): String {
        // Passing null makes getReplace4gGrayUrl use the 4G main URL as the base. "exchange" is
        // appended with no separator, so it relies on that base ending in "#/".
        return "${getReplace4gGrayUrl(null)}exchange?excode=$code"
    }


    override fun get4GMainUrl(): String {
        return "${getVTradeWebServer()}/h5/4g/default/#/"
    }

    override fun get4GDomainUrl(): String {
        return "${getVTradeWebServer()}/h5/4g"
    }

    override fun get4GMainUrlWithICCID(iccid: String): String {
        return DebugWebServerUrl.get4GMainUrl() + "?iccid=" + iccid
    }

    override fun getVVasExchangeUrl(code: String): String {
        return "${getReplaceVVasGrayUrl()}exchange?excode=$code"
    }

    override fun getCollectPermissionUrl(): String {
        return "https://personalinfo.platform.example/pages/protocol/privacy/device.html"
    }

    override fun getVTradeWebServer(): String {
        return "https://trade.platform.example"
    }

    override fun getGTradeWebServer(): String {
        return "https://vasapi.platform.example:10443"
    }

    override fun getVVasMainUrl(): String {
        return "${getVTradeWebServer()}/h5/vas/default/#/"
    }


    override fun getGVasMainUrl(): String {
        // The language is checked on every call, so a language switch takes effect on the next
        // call.
        return if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            "${getGTradeWebServer()}/vas/pages/vietnam/index.html"
        } else {
            "${getGTradeWebServer()}/vas/index.html"
        }
    }

    override fun getGVasHelpUrl(): String {
        return "${getGTradeWebServer()}/vas/pages/help/reset-add.html"
    }


    override fun getVVasPayResultUrl(): String {
        // The main URL ends in "#/", so this yields ".../h5/vas/default/#/payResult".
        return "${getVVasMainUrl()}payResult"
    }


    override fun getVasDomainUrl(): String {
        return "${getVTradeWebServer()}/h5/vas"
    }

    override fun getReplaceVVasGrayUrl(): String {
        return ReplaceGrayUrlKit.replaceVasGrayUrl(getVVasMainUrl())
    }

    override fun getMyOrderUrl(): String {
        return "${getGTradeWebServer()}/vas/pages/order/myorder.html"
    }

    override fun getGVasExchangeUrl(code: String): String {
        return if (LanguageTypeUtil.isViLang(AppEnv.APP)) {
            "${getGTradeWebServer()}/vas/pages/vietnam/test.html?excode=$code"
        } else {
            "${getGTradeWebServer()}/vas/pages/exchange/index.html?excode=$code"
        }
    }

    override fun getMyCouponUrl(): String {
        return "${getGTradeWebServer()}/vas/pages/coupon"
    }

    override fun getGAIUrl(): String {
        return "${getGTradeWebServer()}/vas/pages/AI/index.html"
    }

    override fun getBaojiRechargeUrl(): String {
        return "https://www.topup-partner.example/appTopup"
    }

    override fun getAuthTokenUrl(): String {
        return "${getGTradeWebServer()}/vas/pages/auth/index.html"
    }

    override fun getPrinodexWechatQRCodeUrl(): String {
        return "https://help.platform.example/help/wechatDialog.html"
    }

    override fun getAlexaFAQUrl(): String {
        return "https://support.camapp.example/faqDetail?questionId=75601545-ab44-4a0d-94f3-631636c76a68"
    }

    override fun getThirdSDKCollectInfoUrl(): String {
        return "https://personalinfo.platform.example/pages/protocol/privacy/permission.html"
    }

    override fun getAIBoxUrl(aiCapacityId: AiCapacityId): String {
        var path = "${getVTradeWebServer()}/h5/views/ai/aiBox"
        // NONE leaves out the query parameter and opens the page without a capacity id.
        if (aiCapacityId != AiCapacityId.NONE) {
            path += "?aiCapacityId=${aiCapacityId.id}"
        }
        return path
    }

    override fun getHelpLightNotFlickUrl(type: Int?): String {
        var url = "${getVTradeWebServer()}/h5/views/scan"
        // A null type leaves out the query parameter. Any other value is appended as
        // "?type=<value>".
        type?.let {
            url += "?type=$type"
        }
        return url
    }

    override fun getGDevUpdateVasUrl(updateType: GUpdateVVasType): String {
        return "${getVTradeWebServer()}/h5/BulletFrame/cloud/update.html?type=${updateType.type}"
    }

    override fun getVasAIDialogUrl(): String {
        return "${getVTradeWebServer()}/h5/equityCenter/notice-pop/cloud/ai"
    }

    override fun getAiDefinitionDialogUrl(): String {
        return "${getVTradeWebServer()}/h5/equityCenter/iqe/open"
    }

    // 替换4G灰度地址，url为空时使用4G主页地址
    override fun getReplace4gGrayUrl(url: String?): String {
        // A null url falls back to the 4G main page.
        return ReplaceGrayUrlKit.replace4gGrayUrl(url ?: get4GMainUrl())
    }

    override fun getFreePicByVasDialogUrl(): String {
        return "${getVTradeWebServer()}/h5/equityCenter/notice-pop/cloud/pictureView"
    }

    override fun getPayInterestsDialogUrl(type: PayInterestDialogType): String {
        return "${getVTradeWebServer()}/h5/equityCenter/bid/open?type=${type.type}"
    }

    override fun getPayInterestsHomeUrl(type: InterestHomeType): String {
        return "${getVTradeWebServer()}/h5/equityCenter/center/home?type=${type.type}"
    }

    override fun getPayInterestsUrl(type: PayInterestType): String {
        return "${getVTradeWebServer()}/h5/equityCenter/intelligent?type=${type.type}"
    }

    override fun getCoinsUrl(): String {
        return "${getVTradeWebServer()}/h5/credit/default/index.html#/"
    }

    override fun getReplaceGrayUrl(url: String): String {
        // The 4G domain is checked first, then VAS, then coins. A URL matching none of them is
        // returned unchanged.
        return if (url.contains(get4GDomainUrl())) {
            ReplaceGrayUrlKit.replace4gGrayUrl(url)
        } else if (url.contains(getVasDomainUrl())) {
            ReplaceGrayUrlKit.replaceVasGrayUrl(url)
        } else if (url.contains(getCoinsUrl())) {
            ReplaceGrayUrlKit.replaceCoinsGrayUrl(url)
        } else {
            url
        }
    }

    override fun getReplaceCoinsGrayUrl(): String {
        return ReplaceGrayUrlKit.replaceCoinsGrayUrl(getCoinsUrl())
    }

    override fun getIssueUrl(type: Int, deviceId: String?, issueTime: Long): String {
        return "${getVTradeWebServer()}/h5/views/helpCenter/issuesList?questionType=$type&deviceId=$deviceId&issueTime=${issueTime}"
    }

    override fun getHelpUrl(): String {
        return "${getVTradeWebServer()}/h5/views/helpCenter/helpFeedback"
    }

    override fun getFeedbackListUrl(): String {
        return "${getVTradeWebServer()}/h5/views/helpCenter/feedbackRecord"
    }

    override fun getFeedbackDetailUrl(feedbackId: String): String {

        return "${getVTradeWebServer()}/h5/views/helpCenter/feedbackDetails?feedbackId=$feedbackId"
    }

    override fun getInvoiceUrl(): String {
        return "${getVTradeWebServer()}/h5/views/invoice/manage"
    }

    override fun getCouponUrl(): String {
        return "${getVTradeWebServer()}/h5/equityCenter/card/pack"
    }

    override fun getICSHomeUrl(): String {
        return "${getVTradeWebServer()}/h5/views/center/home?type=6"
    }

    override fun getIISUrl(): String {
        return "${getVTradeWebServer()}/h5/views/intelligent/main"
    }

    override fun getBeginnerUrl(): String {
        return "${getVTradeWebServer()}/h5/views/helpCenter/guide"
    }

    override fun getOfficialWebsiteAndCommunity(): String {
        return "${getVTradeWebServer()}/h5/equityCenter/single/officialCommunity"
    }

    override fun getGraphicCaptchaUrl(): String {
        return "${getVTradeWebServer()}/h5/BulletFrame/pages/captcha/index.html"
    }
}
