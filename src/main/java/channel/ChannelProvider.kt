package channel

import android.content.pm.PackageManager
import com.landalia.base_appenv.AppEnv

/**
 * The app's distribution channel, read from the application's "CHANNEL" meta-data; "" when the
 * manifest names none.
 */
class ChannelProvider private constructor() {
    fun channel(): String = runCatching {
        AppEnv.APP.packageManager
            .getApplicationInfo(AppEnv.APP.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    }.getOrNull() ?: ""

    companion object {
        private val INSTANCE = ChannelProvider()

        @JvmStatic
        fun get(): ChannelProvider = INSTANCE
    }
}
