/*
 * Wraps the "raltara" key-value store for two values: the time the app went to the background, and
 * a mute flag per user and module. The constructor registers the store's config and fetches its
 * service. Every accessor then goes through that service, returning 0L or false, or skipping the
 * write, when no service was found. Callers reach a single instance through INSTANCE or
 * getKeyValueService.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.compo_api_account.api.sp.AccountSPApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

/**
 * 全局键值存储：后台时间与用户静音状态
 */
class AppPrefs {
    /**
     * Null when getService finds nothing for "raltara". Every getter and setter tolerates that.
     */
    private val keyValueService: IKeyValueService?

    object Constants {
        /**
         * 应用退到后台的时间
         */
        const val KEY_BACK_GROUND_TIME = "key_back_ground_time"
        // Prefix of a key built from the user ID and module name. User "42" with module "cam"
        // gives key_user_mute_status_42_cam. Without a user ID, it gives
        // key_user_mute_status__cam, which is one key for all such calls.
        const val KEY_USER_MUTE_STATUS_USER_ID = "key_user_mute_status_"
    }

    init {
        val mmkvConfig = KeyValueConfig(
            AppEnv.APP,
            StorageManager.getKeyValuePath(),
            "raltara"
        )
        GwKeyValueManager.getInstance().addConfig(mmkvConfig)
        keyValueService = GwKeyValueManager.getInstance().getService("raltara")
    }

    fun getBackgroundTime(): Long {
        return keyValueService?.getLong(Constants.KEY_BACK_GROUND_TIME, 0L)?: 0L
    }

    fun setBackgroundTime(value: Long) {
        keyValueService?.writeData(Constants.KEY_BACK_GROUND_TIME, value)
    }

    fun setUserMuteStatus(moduleName: String, isMute: Boolean) {
        val key = Constants.KEY_USER_MUTE_STATUS_USER_ID + (GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )?.getUserId() ?: "") + "_" + moduleName
        keyValueService?.writeData(key, isMute)
    }

    fun getUserMuteStatus(moduleName: String): Boolean {
        val key = Constants.KEY_USER_MUTE_STATUS_USER_ID + (GwCompoMediator.getInstance().getCompoApi(
            AccountSPApi::class.java
        )?.getUserId() ?: "") + "_" + moduleName
        return keyValueService?.getBoolean(key, false)?: false
    }

    companion object {
        /**
         * The lazy singleton runs addConfig once. Calling AppPrefs() directly registers the
         * "raltara" config again.
         */
        val INSTANCE: AppPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppPrefs()
        }

        /**
         * Touching INSTANCE here triggers the one-time construction if it has not happened yet.
         */
        fun getKeyValueService(): IKeyValueService? = INSTANCE.keyValueService
    }
}
