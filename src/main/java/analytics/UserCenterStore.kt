/*
 * Stores per-user equity center and feedback category strings in the key-value config named
 * user_center. Each key is the user ID joined directly to a fixed suffix.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object UserCenterStore {
    const val ID = "user_center"
    /**
     * Built once, on first use of the object. If it is null, saves do nothing and getters return
     * null.
     */
    private val service: IKeyValueService? = run {
        val config = KeyValueConfig(
            appContext = AppEnv.APP,
            fileSaveDirect = StorageManager.getKeyValuePath(),
            fileName = ID
        )
        GwKeyValueManager.getInstance().addConfig(config)
        GwKeyValueManager.getInstance().getService(ID)
    }

    private const val KEY_EQUITY_CENTER = "key_equity_center"
    private const val KEY_FEEDBACK_CATEGORY = "key_feedback_category"

    fun saveEquityCenter(userId: String, value: String) {
        // There is no separator: user ID 42 gives the key 42key_equity_center.
        val key = "$userId$KEY_EQUITY_CENTER"
        service?.writeData(key, value)
    }

    fun saveFeedbackCategory(userId: String, value: String) {
        val key = "$userId$KEY_FEEDBACK_CATEGORY"
        service?.writeData(key, value)
    }

    fun getEquityCenter(userId: String): String? {
        val key = "$userId$KEY_EQUITY_CENTER"
        // Passes null as the default value for this lookup.
        return service?.getString(key, null)
    }

    fun getFeedbackCategory(userId: String): String? {
        val key = "$userId$KEY_FEEDBACK_CATEGORY"
        return service?.getString(key, null)
    }
}
