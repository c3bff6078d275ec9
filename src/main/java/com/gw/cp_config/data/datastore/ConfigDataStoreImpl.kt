/*
 * Keeps device config JSON, system scenes JSON and the permission mode in private shared
 * preferences named "cp_config". Because the class is a singleton, one preferences instance serves
 * the whole app.
 */
package com.gw.cp_config.data.datastore

import android.app.Application
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigDataStoreImpl @Inject constructor(app: Application) : IConfigDataStoreApi {

    companion object {
        private const val SP_NAME = "cp_config"
        private const val KEY_DEV_CONFIG = "KEY_DEV_CONFIG"
        private const val KEY_SYSTEM_SCENES = "KEY_SYSTEM_SCENES"
        private const val KEY_PERMISSION_MODE = "KEY_PERMISSION_MODE"
    }

    private val sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    override fun getDevConfigJson(): String? = sp.getString(KEY_DEV_CONFIG, null)

    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the new value.
     */
    override fun setDevConfigJson(json: String) = sp.edit().putString(KEY_DEV_CONFIG, json).apply()

    override fun getSystemScenesJson(): String? = sp.getString(KEY_SYSTEM_SCENES, null)

    override fun setSystemScenesJson(json: String) = sp.edit().putString(KEY_SYSTEM_SCENES, json).apply()

    /**
     * Returns 0 until a mode has been saved.
     */
    override fun getPermissionMode(): Int = sp.getInt(KEY_PERMISSION_MODE, 0)

    override fun setPermissionMode(mode: Int) = sp.edit().putInt(KEY_PERMISSION_MODE, mode).apply()
}
