/*
 * Holds the nullable URLs that IoTAbilityForIoT returns for redirect requests.
 */
package com.landalia.t_saas.kits

data class ServerHostUrl(
    val customServerUrl: String?,
    val thirdLoginUrl: String?,
    val vasPlaybackUrl: String?
)
