/*
 * Builds the web addresses the app opens, from strings kept in a Preferences DataStore with a
 * built-in default for each entry in UrlEnum. Each read blocks on the store and falls back to the
 * entry's default. Outside debug env mode, the three host getters pass the stored value through
 * HostProvider with an area, which is the given one or else the account's user area, and append
 * "/". In debug env mode they return the stored value untouched. Every page getter joins
 * getH5Url's result with a stored or default relative path.
 */
package com.gw.component_website.api.impl

import android.app.Application
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey

import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.peldania.cp_account.api.kapi.IAccountApi
import com.raltara.loglibs.RaltaraLogUtils

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Singleton
class WebsiteImpl @Inject constructor(
    private val app: Application,
    private val accountApi: IAccountApi,
    private val appEnvApi: IAppEvnApi,
) : IWebsiteApi {

    /**
     * Lazy, so the application's DataStore is first resolved on the first get or set call rather
     * than at injection.
     */
    private val dataStore: DataStore<Preferences> by lazy { app.dataStore }

    /**
     * The key is the DataStore name an entry is read and written under, and defUrl is returned
     * when nothing is stored. CLOUD_PRIVILEGE_URL, CLOUD_PURCHASE_URL and FOUR_G_PURCHASE_URL all
     * use "KEY_CLOUD_URL", so a write through any one of their setters changes what all three
     * getters read. desc is a plain constructor parameter, not a property, so it cannot be read
     * from an entry.
     */
    enum class UrlEnum(val key: String, val defUrl: String, desc: String) {
        HOST_BASE_URL("KEY_HOST_BASE_URL", "https://openapi.appvendor.example/", "app宿主的域名"),
        PLUGIN_HOST_URL("KEY_PLUGIN_HOST_URL", "https://openapi-plugin.appvendor.example/", "插件内域名"),
        WEB_HOST_URL("KEY_HOST_URL", "https://trade.appvendor.example/", "H5的HOST域名"),
        CLOUD_PRIVILEGE_URL("KEY_CLOUD_URL", "h5/equityCenter/vas/guide?type=5", "云服务的特权页"),
        CLOUD_PURCHASE_URL("KEY_CLOUD_URL", "h5/equityCenter/vas/home", "云服务的购买页"),
        FOUR_G_PRIVILEGE_URL("KEY_4G_URL", "h5/equityCenter/flow/guide", "4G服务的特权页"),
        FOUR_G_PURCHASE_URL("KEY_CLOUD_URL", "h5/equityCenter/flow/home", "4G服务的购买页"),
        USER_PRIVACY_URL("KEY_USER_PRIVACY_URL", "h5/equityCenter/appvendor/protocol/privacy", "用户隐私协议"),
        USER_PROTOCOL_URL("KEY_USER_PROTOCOL_URL", "h5/equityCenter/appvendor/protocol/user", "用户协议"),
        HELP_AND_FEEDBACK_URL("KEY_HELP_AND_FEEDBACK_URL", "h5/views/helpCenter/helpFeedback", "帮助与反馈"),
        HELP_AND_FEEDBACK_RECORD_URL("HELP_AND_FEEDBACK_RECORD_URL", "h5/views/helpCenter/feedbackRecord", "帮助与反馈记录"),
        AI_BOX_URL("KEY_AI_BOX_URL", "h5/equityCenter/appvendor/ai", "AI盒子的地址"),
        GUIDE_VIDEO_URL("KEY_GUIDE_VIDEO_URL", "device/guide/video", "操作指引视频H5"),
        HOME_GUIDE_VIDEO_URL("KEY_HOME_GUIDE_VIDEO_URL", "h5/equityCenter/appvendor/guide", "首页操作指引视频H5"),
        MY_ORDER_URL("MY_ORDER_URL", "h5/equityCenter/center/order", "我的订单"),
        MY_COUPON_URL("MY_COUPON_URL", "h5/equityCenter/card/pack", "我的优惠券"),
        GRAPHIC_CAPTCHA_URL("GRAPHIC_CAPTCHA_URL", "/h5/BulletFrame/pages/captcha/index.html", "图形验证码"),
        ;
    }

    companion object {
        private const val TAG = "WebsiteImpl"
    }

    /**
     * Blocks the calling thread until the store's first emission. A missing key maps to null, and
     * so does a flow that ends without emitting; both yield def. A stored empty string is returned
     * as is, not replaced by def.
     */
    private fun <T> get(key: Preferences.Key<T>, def: T): T = runBlocking {
        dataStore.data.map { it[key] }.firstOrNull() ?: def
    }

    /**
     * Blocks until the edit is committed, overwriting any earlier value under the key.
     */
    private fun <T> set(key: Preferences.Key<T>, value: T) {
        runBlocking {
            dataStore.edit { it[key] = value }
        }
    }

    override fun getHostBaseUrl(area: String?): String {
        Log.i(TAG, "getHostBaseUrl: area = $area")
        val urlEnum = UrlEnum.HOST_BASE_URL
        val url = get(stringKey(urlEnum.key), urlEnum.defUrl)
        // In debug env mode the stored or default string is returned as is: no area is applied and
        // no "/" is appended.
        if (appEnvApi.isDebugEnvMode()) {
            return url
        }
        // A null area falls back to accountApi.getUserArea(). The area only matters here, since
        // setHostBaseUrl stores the form returned by getBaseUrl() with no area.
        return HostProvider.from(url).getBaseUrl(area ?: accountApi.getUserArea()) + "/"
    }

    override fun setHostBaseUrl(baseUrl: String) {
        Log.i(TAG, "setHostBaseUrl: $baseUrl")
        val urlEnum = UrlEnum.HOST_BASE_URL
        if (appEnvApi.isDebugEnvMode()) {
            // In debug env mode the caller's string is stored raw, so the next debug read returns
            // exactly it.
            return set(stringKey(urlEnum.key), baseUrl)
        }
        // Outside debug env mode only provider.getBaseUrl() is stored. getHostBaseUrl later
        // re-parses that stored value with HostProvider.from before applying the area.
        val provider = HostProvider.from(baseUrl)
        set(stringKey(urlEnum.key), provider.getBaseUrl())
    }

    override fun getPluginHost(area: String?): String {
        val urlEnum = UrlEnum.PLUGIN_HOST_URL
        val url = get(stringKey(urlEnum.key), urlEnum.defUrl)
        if (appEnvApi.isDebugEnvMode()) {
            return url
        }
        // The same pattern as getHostBaseUrl, but through getPluginUrl and the PLUGIN_HOST_URL
        // key.
        return HostProvider.from(url).getPluginUrl(area ?: accountApi.getUserArea()) + "/"
    }

    override fun setPluginHost(url: String) {
        val urlEnum = UrlEnum.PLUGIN_HOST_URL
        if (appEnvApi.isDebugEnvMode()) {
            return set(stringKey(urlEnum.key), url)
        }
        val provider = HostProvider.from(url)
        set(stringKey(urlEnum.key), provider.getPluginUrl())
    }

    override fun getH5Url(area: String?): String {
        val urlEnum = UrlEnum.WEB_HOST_URL
        val url = get(stringKey(urlEnum.key), urlEnum.defUrl)
        Log.i(TAG, "getH5Url: $url")
        if (appEnvApi.isDebugEnvMode()) {
            return url
        }
        // Every page getter below builds on this result. Outside debug env mode it always ends in
        // "/", so paths are appended without a separator.
        return HostProvider.from(url).getH5Url(area ?: accountApi.getUserArea()) + "/"
    }

    override fun setH5Url(url: String) {
        val urlEnum = UrlEnum.WEB_HOST_URL
        Log.i(TAG, "setH5Url: $url")
        if (appEnvApi.isDebugEnvMode()) {
            return set(stringKey(urlEnum.key), url)
        }
        // Stores the getH5Url() form of the input, not the raw string. This mirrors
        // setHostBaseUrl.
        val provider = HostProvider.from(url)
        set(stringKey(urlEnum.key), provider.getH5Url())
    }

    /**
     * For example, in debug env mode with nothing stored, this returns the WEB_HOST_URL default
     * followed directly by "h5/equityCenter/center/order".
     */
    override fun getMyOrderUrl(area: String?): String {
        val urlEnum = UrlEnum.MY_ORDER_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    /**
     * Page setters store the string verbatim in any mode. It should be a path relative to the H5
     * host, because getters prepend that host.
     */
    override fun setMyOrderUrl(url: String) = set(stringKey(UrlEnum.MY_ORDER_URL.key), url)

    override fun getMyCouponUrl(area: String?): String {
        val urlEnum = UrlEnum.MY_COUPON_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setMyCouponUrl(url: String) = set(stringKey(UrlEnum.MY_COUPON_URL.key), url)

    override fun getCloudPurchaseUrl(area: String?): String {
        val urlEnum = UrlEnum.CLOUD_PURCHASE_URL
        // The log builds the host a second time through getH5Url() without area, so the logged
        // host can differ from the returned one when an area is passed.
        RaltaraLogUtils.i(TAG,"getH5Url ${getH5Url()}, defUrl ${get(stringKey(urlEnum.key), urlEnum.defUrl)}")
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    /**
     * Writes KEY_CLOUD_URL, which is shared with the cloud privilege and 4G purchase entries.
     */
    override fun setCloudPurchaseUrl(url: String) = set(stringKey(UrlEnum.CLOUD_PURCHASE_URL.key), url)

    override fun getCloudPrivilegeUrl(area: String?): String {
        val urlEnum = UrlEnum.CLOUD_PRIVILEGE_URL
        RaltaraLogUtils.i(TAG,"")
        RaltaraLogUtils.i(TAG,"getH5Url ${getH5Url()}, defUrl ${get(stringKey(urlEnum.key), urlEnum.defUrl)}")
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    /**
     * Writes KEY_CLOUD_URL as well, replacing any purchase path stored there.
     */
    override fun setCloudPrivilegeUrl(url: String) = set(stringKey(UrlEnum.CLOUD_PRIVILEGE_URL.key), url)

    /**
     * Reads KEY_CLOUD_URL, not KEY_4G_URL. A stored cloud path therefore takes precedence over the
     * 4G purchase default.
     */
    override fun get4GPurchaseUrl(area: String?): String {
        val urlEnum = UrlEnum.FOUR_G_PURCHASE_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun set4GPurchaseUrl(url: String) = set(stringKey(UrlEnum.FOUR_G_PURCHASE_URL.key), url)

    /**
     * Reads KEY_4G_URL, the only entry using that key.
     */
    override fun get4GPrivilegeUrl(area: String?): String {
        val urlEnum = UrlEnum.FOUR_G_PRIVILEGE_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    /**
     * Affects get4GPrivilegeUrl only; get4GPurchaseUrl reads a different key.
     */
    override fun set4GPrivilegeUrl(url: String) = set(stringKey(UrlEnum.FOUR_G_PRIVILEGE_URL.key), url)

    override fun getUserPrivacyUrl(area: String?): String {
        val urlEnum = UrlEnum.USER_PRIVACY_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setUserPrivacyUrl(url: String) = set(stringKey(UrlEnum.USER_PRIVACY_URL.key), url)

    override fun getUserProtocolUrl(area: String?): String {
        val urlEnum = UrlEnum.USER_PROTOCOL_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setUserProtocolUrl(url: String) = set(stringKey(UrlEnum.USER_PROTOCOL_URL.key), url)

    override fun getHelpAndFeedbackUrl(area: String?): String {
        val urlEnum = UrlEnum.HELP_AND_FEEDBACK_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setHelpAndFeedbackUrl(url: String) = set(stringKey(UrlEnum.HELP_AND_FEEDBACK_URL.key), url)

    override fun getHelpAndFeedbackRecordUrl(area: String?): String {
        val urlEnum = UrlEnum.HELP_AND_FEEDBACK_RECORD_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setHelpAndFeedbackRecordUrl(url: String) = set(stringKey(UrlEnum.HELP_AND_FEEDBACK_RECORD_URL.key), url)

    override fun getAiBoxUrl(area: String?): String {
        val urlEnum = UrlEnum.AI_BOX_URL
        return getH5Url(area) + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setAiBoxUrl(url: String) = set(stringKey(UrlEnum.AI_BOX_URL.key), url)

    /**
     * Unlike most defaults, this path has no "h5/" prefix. It is appended unchanged after the
     * host.
     */
    override fun getGuideVideoUrl(area: String?): String {
        val urlEnum = UrlEnum.GUIDE_VIDEO_URL
        val h5Url = getH5Url(area)
        return h5Url + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setGuideVideoUrl(url: String) = set(stringKey(UrlEnum.GUIDE_VIDEO_URL.key), url)

    override fun getHomeGuideVideoUrl(area: String?): String {
        val urlEnum = UrlEnum.HOME_GUIDE_VIDEO_URL
        val h5Url = getH5Url(area)
        return  h5Url + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    override fun setHomeGuideVideoUrl(url: String) = set(stringKey(UrlEnum.HOME_GUIDE_VIDEO_URL.key), url)

    /**
     * The join is plain concatenation, so the default's leading "/" follows the host's trailing
     * "/" unchanged.
     */
    override fun getGraphicCaptchaUrl(area: String?): String {
        val urlEnum = UrlEnum.GRAPHIC_CAPTCHA_URL
        val h5Url = getH5Url(area)
        return h5Url + get(stringKey(urlEnum.key), urlEnum.defUrl)
    }

    /**
     * Stores the path verbatim under GRAPHIC_CAPTCHA_URL, a key no other entry uses.
     */
    override fun setGraphicCaptchaUrl(url: String) = set(stringKey(UrlEnum.GRAPHIC_CAPTCHA_URL.key), url)
}
