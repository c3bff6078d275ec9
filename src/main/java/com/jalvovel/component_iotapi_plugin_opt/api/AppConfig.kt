/*
 * Carries build and version metadata with every field defaulted, plus a reassignable companion
 * instance that starts at those defaults.
 */
package com.jalvovel.component_iotapi_plugin_opt.api

data class AppConfig(
    val VERSION_NAME: String = "",
    val VERSION_CODE: Int = 1,
    val SUB_VERSION: String = "",
    val BUILD_NUMBER: String = "",
    val BUILD_TIME: String = "",
    val IS_JENKINS_ENV: Boolean = false,
) {
    companion object {
        var instance: AppConfig = AppConfig()
    }
}
