/*
 * Supplies the debug build's backend host addresses through IHostUrl, with every entry declared as
 * a getter that is evaluated on each read. Most getters return constant literals. The P2P, SaaS
 * and playback getters on the V side instead read IDebugApi.vPaasTestServerConfig through
 * GwCompoMediator on every access and choose between two hosts, so toggling that flag takes effect
 * without rebuilding anything. When the debug component is absent, the flag falls back to false.
 */
package com.landalia.impl_debug.url.debug

import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.IHostUrl
import com.landalia.lib_compo_mediator.GwCompoMediator

object DebugHostUrl : IHostUrl {
    override val adServer: String get() {
        return "http://203.0.113.10:13570"
    }

    override val customServerUrl: String get() {
        return "http://customservicesystem-test.vendor.example" // 在线客服
    }

    override val gChargeUrl: String get() {
        return "http://uc.api.china-m2m.com/"
    }

    override val gNoticeUrl: String get() {
        return "https://203.0.113.11:7777/"
    }

    override val gP2PUrl: String get() {
        return "|test-gp2p.list.vendor.example"
    }

    /**
     * 国外Saas地址
     * 根据顺序拿取地址
     */
    override val gSaasUrl: List<String> get() {
        // A new list is built on each read, so a caller that changes it does not affect later
        // reads. Callers that take addresses in order find a single entry here.
        return mutableListOf("https://webapi-global-test.vendor.example:443")
    }

    override val gThirdLoginUrl: String get() {
        return "https://abroad.vendor-net.example/"
    }

    override val gUpdateUrl: String get() {
        return "https://upg1.vendor.example/"

    }

    override val gUploadImageUrl: String get() {
        return "https://res.devhost.example/"
    }

    override val gUploadLocationUrl: String get() {
        return "https://collect.vendor-net.example/"
    }

    override val gVasUrl: String get() {
        return "https://vasapitest.vendor.example:10443"
    }


    override val thirdLoginUrl: String get() {
        return "https://test-abroad-thirdLogin.vendor-net.example/"
    }

    /**
     * A missing IDebugApi and a false flag both take the else branch. There is no third case.
     */
    override val vP2PUrl: String get() {
        val result =
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.vPaasTestServerConfig
                ?: false // 如果结果为空，按正式环境处理
        return  if(result) {
            "|test-iotvideo.list.vendor.example" //如果返回true，为测试环境
        } else {
            "|list.iotvideo.vendor.example" //如果返回false，为正式环境
        }
    }

    /**
     * The null fallback here is the same false as in vP2PUrl, so a missing component selects the
     * second address.
     */
    override val vSaasUrl: String get() {
        val result =
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.vPaasTestServerConfig
                ?: false // 如果结果为空，按测试环境处理
        return  if(result) {
            "https://testv1-openapi-iot.vendor.example" //测试2环境
        } else {
            "https://test-openapi-iot.vendor.example" //测试环境
        }
    }

    /**
     * When the flag is true this getter shares its host with vSaasUrl's true branch. The two
     * branches differ in the trailing slash, so callers that append paths get different joins.
     */
    override val vasPlaybackUrl: String get() {
        val result =
            GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.vPaasTestServerConfig
                ?: false // 如果结果为空，返回回看服务地址
        return  if(result) {
            "https://testv1-openapi-iot.vendor.example" //如果返回true，为测试环境
        } else {
            "https://test-saas-playback.vendor.example/" //如果返回false，务回看服务
        }
    }
}
