/*
 * Holds one key-value service. It is created on first access to the object by registering a config
 * named gw_key_value_shell under the key-value path, then fetching the service by that same ID.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig

object KeyValueShell {

    /**
     * ID is a const val, so declaring it below this initializer is fine. A null result is passed
     * on by getService.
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

    fun getService(): IKeyValueService? {
        return service
    }

    private const val ID = "gw_key_value_shell"
}
