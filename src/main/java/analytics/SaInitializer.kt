/*
 * Starts analytics through SA with the app, a debug flag, the two-letter language and the version
 * name, then registers phone_region from the device country as a public property.
 */
package analytics

import com.landalia.base_appenv.AppEnv
import com.landalia.base_statistics.sa.kits.SA
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.compo_api_shared.constants.AppConfig
import com.cydara.entity.HttpMode

object SaInitializer {
    fun getPublicProperties(): Map<String, Any> {
        return mapOf("phone_region" to LocalUtils.getCountry() as Any)
    }

    fun initAnalytics() {
        SA.init(
            AppEnv.APP,
            AppConfig.httpMode == HttpMode.DEBUG,
            LanguageUtils.getLanguage2(AppEnv.APP),
            AppEnv.VERSION_NAME
        )
        // Registration follows SA.init, so the single phone_region entry is added once SA is set
        // up.
        SA.registerPublicProperties(getPublicProperties())
    }
}
