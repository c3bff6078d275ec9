/*
 * Answers IIoTVideoAbility callbacks from state that initData stores. The app tag feeds anonymous
 * secure key generation, and the ServerHostUrl answers redirect requests. Call initData before
 * these callbacks; until then every redirect returns an empty string. SHA1 signing goes straight
 * to the P2P algorithm from IoTVideoInitializer.
 */
package com.landalia.t_saas.kits

import com.landalia.iotvideo.init.IoTVideoInitializer
import com.fenrevo.iotvideo.accountmgr.IIoTVideoAbility
import com.fenrevo.iotvideo.http.interceptor.RedirectType

object IoTAbilityForIoT: IIoTVideoAbility {

    private var accountAppTag = ""

    //测试服务器
    const val V_PAAS_WEB_SERVER_URL = "https://test-openapi.example"


    /**
     * 构造 appTag 加密key
     */
    override fun getAnonymousSecureKey(): Array<String> =
        IoTVideoInitializer.getP2pAlgorithm().getAnonymousSecureKey(accountAppTag)

    /**
     * 一个账号APPTag 数据格式初始化
     */
    fun initData(
        appTag: String,
        hostUrl: ServerHostUrl
    ) {
        accountAppTag = appTag
        serverHostUrl = hostUrl
    }

    override fun getVersionFuncSupport(): Long? {
        return 7
    }

    override fun sha1WithBase256(signContent: String, accessToken: String): String {
        return IoTVideoInitializer.getP2pAlgorithm().sha1WithBase256(signContent, accessToken)
    }

    // 存储服务器地址
    private var serverHostUrl: ServerHostUrl? = null


    // 重定向请求返回
    override fun onRedirectRequest(type: RedirectType): String {
        // Each handled type reads one field of ServerHostUrl. An unset host, a null field or any
        // other type gives an empty string, so callers get a string and never null.
        return when (type) {
            RedirectType.SAAS_VAS -> serverHostUrl?.vasPlaybackUrl ?: ""
            RedirectType.CUSTOM_SERVER -> serverHostUrl?.customServerUrl ?: ""
            RedirectType.THIRD_LOGIN -> serverHostUrl?.thirdLoginUrl ?: ""
            else -> ""
        }
    }
}
