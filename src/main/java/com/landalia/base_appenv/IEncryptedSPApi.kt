package com.landalia.base_appenv

/**
 * Encrypted key-value settings the app process hands to [AppEnv].
 */
interface IEncryptedSPApi {
    fun isCareAlarmDevice(deviceId: String?): Boolean
}
