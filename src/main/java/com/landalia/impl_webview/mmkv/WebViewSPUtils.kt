/*
 * Stores per-user web-view state in its own key-value file through a lazily created singleton
 * whose init registers the file config and then looks up its service. Every read and write goes
 * through mKVService; if that lookup yields null, writes do nothing and reads fall back to false,
 * null, 0 or an empty string. Most keys are a fixed prefix followed by the user id, so each user
 * gets separate entries, while the more-guide flag keeps one user id under a single shared key.
 */
package com.landalia.impl_webview.mmkv

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

class WebViewSPUtils {
    companion object {

        private const val KV_FILE_RALTARA = "raltara"

        private const val KEY_WEB_MORE_GUIDE = "key_web_more_guide"

        private const val KEY_WEB_MORE_GUIDE_TIME = "key_web_new_guide_time"

        //4G 充值用户 token
        private const val KEY_CHARGE_4G_USER_TOKEN = "key_charge_4g_user_token"

        private const val KEY_QUERY_MALL_TICKET = "key_query_mall_ticket"

        //查询上次支持mall 的时间
        private const val KEY_QUERY_SUPPORT_TIME = "key_query_support_time"

        //上次保存的结果
        private const val KEY_SHOPPING_MALL_RESULT = "key_shopping_mall_result"

        @JvmStatic
        val instance: WebViewSPUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebViewSPUtils()
        }
    }
    private var mKVService: IKeyValueService? = null

    init {
        val config = KeyValueConfig(
            appContext = AppEnv.APP,
            fileSaveDirect = StorageManager.getKeyValuePath(),
            fileName = KV_FILE_RALTARA
        )
        GwKeyValueManager.getInstance().addConfig(
            config
        )
        // The service is looked up by the same file name the config was just registered under, so
        // this step comes after addConfig.
        mKVService = GwKeyValueManager.getInstance().getService(KV_FILE_RALTARA)
    }

    fun getHaveShowMoreBootstrappingGuide(userId: String): Boolean {
        // True only when the stored id equals userId: saving for user B overwrites user A, so A
        // then reads false.
        return mKVService?.getString(KEY_WEB_MORE_GUIDE, "") == userId
    }

    fun saveHaveShowMoreBootstrappingGuide(userId: String) {
        mKVService?.writeData(KEY_WEB_MORE_GUIDE, userId)
    }

    /**
     * Returns null when there is no service, otherwise the stored time or 0; for example, userId
     * "42" reads key_web_new_guide_time42.
     */
    fun getHaveShowMoreBootstrappingGuideTime(userId: String): Long? {
        return mKVService?.getLong(KEY_WEB_MORE_GUIDE_TIME + userId, 0)
    }

    fun saveHaveShowMoreBootstrappingGuideTime(userId: String, time: Long) {
        mKVService?.writeData(KEY_WEB_MORE_GUIDE_TIME + userId, time)
    }

    fun setUserChargeToken(userId: String, token: String) {
        mKVService?.writeData(KEY_CHARGE_4G_USER_TOKEN + userId, token)
    }

    fun getUserChargeToken(userId: String): String {
        return mKVService?.getString(KEY_CHARGE_4G_USER_TOKEN + userId, "") ?: ""
    }

    fun saveQueryMallTicket(userId: String, ticket: String) {
        mKVService?.writeData(KEY_QUERY_MALL_TICKET + userId, ticket)
    }

    fun getQueryMallTicket(userId: String): String {
        return mKVService?.getString(KEY_QUERY_MALL_TICKET + userId, "") ?: ""
    }

    fun saveQuerySupportTime(userId: String, time: Long) {
        mKVService?.writeData(KEY_QUERY_SUPPORT_TIME + userId, time)
    }

    fun getQuerySupportTime(userId: String): Long {
        return mKVService?.getLong(KEY_QUERY_SUPPORT_TIME + userId, 0) ?: 0L
    }

    fun saveShoppingMallResult(userId: String, result: String) {
        mKVService?.writeData(KEY_SHOPPING_MALL_RESULT + userId, result)
    }

    fun getShoppingMallResult(userId: String): String {
        return mKVService?.getString(KEY_SHOPPING_MALL_RESULT + userId, "") ?: ""
    }
}
