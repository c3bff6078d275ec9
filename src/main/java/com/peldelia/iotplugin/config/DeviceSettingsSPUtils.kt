/*
 * Single shared accessor for the private preferences file named by SP_NAME. Every call looks the
 * file up again through the given context. Writes go through apply, and the four flag getters
 * return false when their key is absent.
 */
package com.peldelia.iotplugin.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the developer settings that DeviceSettingsActivity edits.
 */
class DeviceSettingsSPUtils private constructor() {

    companion object {
        const val SP_NAME = "device_setting_preference"
        private const val KEY_TEST_ENVIRONMENT = "is_test_environment"
        private const val KEY_TEST_VISIT_LOG = "is_test_visit_log"
        private const val KEY_TEST_NEW_PERMISSION = "is_test_new_permission"
        private const val KEY_H5_OPEN_DEBUG = "h5_open_debug"

        /**
         * Created on the first getInstance call. Kotlin's default lazy is synchronized, so all
         * threads get the same instance.
         */
        private val INSTANCE by lazy { DeviceSettingsSPUtils() }

        @JvmStatic
        fun getInstance(): DeviceSettingsSPUtils = INSTANCE
    }

    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getAll(context: Context): Map<String, *> = sp(context).all

    /**
     * Any key is accepted. If an Int is stored under one of the flag keys, the getBoolean call for
     * that key throws ClassCastException.
     */
    fun putBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    fun putInt(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    fun isTestEnvironment(context: Context): Boolean = sp(context).getBoolean(KEY_TEST_ENVIRONMENT, false)

    fun isTesVisitLog(context: Context): Boolean = sp(context).getBoolean(KEY_TEST_VISIT_LOG, false)

    fun isTesNewPermission(context: Context): Boolean = sp(context).getBoolean(KEY_TEST_NEW_PERMISSION, false)

    fun h5IsOpenDebug(context: Context): Boolean = sp(context).getBoolean(KEY_H5_OPEN_DEBUG, false)
}
