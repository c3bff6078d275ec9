/*
 * Caches one ModelInfo per device in a key-value store, each serialized to JSON under the key
 * prefix plus the device id. A separate index entry holds the cached ids joined by commas. Saving
 * and removing keep that index in step, and getAllModelInfo and clearAll walk it. The store
 * service is set up once on first use of the object. If that setup failed, every public method
 * does nothing or returns null or an empty map.
 */
package com.landalia.compo_impl_dev_setting.iotvideo.kits

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.file.StorageManager
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.lib_key_value.GwKeyValueManager
import com.landalia.lib_key_value.IKeyValueService
import com.landalia.lib_key_value.KeyValueConfig
import com.landalia.t_saas.bean.ModelInfo

object DeviceInfoCacheManager {

    private val TAG = "DeviceInfoCacheManager"

    private const val CACHE_FILE_NAME = "device_model_info"
    private const val CACHE_KEY_PREFIX = "model_info_"
    private const val CACHE_INDEX_KEY = "model_info_index"

    /**
     * Stays null when initKeyValueService throws; each method checks it first and never retries
     * setup.
     */
    private var mKeyValueService: IKeyValueService? = null

    init {
        initKeyValueService()
    }

    private fun initKeyValueService() {
        try {
            val keyValueConfig = KeyValueConfig(
                AppEnv.APP,
                StorageManager.getKeyValuePath(),
                CACHE_FILE_NAME,
                null
            )
            GwKeyValueManager.getInstance().addConfig(keyValueConfig)
            mKeyValueService = GwKeyValueManager.getInstance().getService(CACHE_FILE_NAME)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "initKeyValueService error: ${e.message}")
        }
    }

    fun saveModelInfo(deviceId: String, modelInfo: ModelInfo) {
        val keyValueService = mKeyValueService ?: return
        if (deviceId.isEmpty()) {
            RaltaraLogUtils.i(TAG, "saveModelInfo deviceId is empty")
            return
        }
        try {
            val jsonStr = GsonUtils.entity2Json(modelInfo)
            // The value is written before the index. If the index update then throws, getModelInfo
            // can still read the entry, but getAllModelInfo and clearAll leave it out.
            keyValueService.writeData(CACHE_KEY_PREFIX + deviceId, jsonStr)
            updateIndex(deviceId, true)
            RaltaraLogUtils.i(TAG, "saveModelInfo success, deviceId: $deviceId")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "saveModelInfo error: ${e.message}")
        }
    }

    fun getModelInfo(deviceId: String): ModelInfo? {
        val keyValueService = mKeyValueService ?: return null
        if (deviceId.isEmpty()) {
            RaltaraLogUtils.i(TAG, "getModelInfo deviceId is empty")
            return null
        }
        try {
            val jsonStr = keyValueService.getString(CACHE_KEY_PREFIX + deviceId, null)
            // A missing key or an empty string both mean no cached entry and end in null, as does
            // a JSON parse failure caught below.
            if (!jsonStr.isNullOrEmpty()) {
                return GsonUtils.jsonToEntity(jsonStr, ModelInfo::class.java)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getModelInfo error: ${e.message}")
        }
        return null
    }

    fun getAllModelInfo(): Map<String, ModelInfo> {
        val resultMap = mutableMapOf<String, ModelInfo>()
        val keyValueService = mKeyValueService ?: return resultMap
        try {
            val indexStr = keyValueService.getString(CACHE_INDEX_KEY, null)
            if (indexStr.isNullOrEmpty()) {
                return resultMap
            }
            // Empty pieces are dropped, so an index like "A,,B" yields A and B.
            val deviceIds = indexStr.split(",").filter { it.isNotEmpty() }
            for (deviceId in deviceIds) {
                val modelInfo = getModelInfo(deviceId)
                // Ids listed in the index but lacking a readable entry are skipped rather than
                // failing the whole map.
                if (modelInfo != null) {
                    resultMap[deviceId] = modelInfo
                }
            }
            RaltaraLogUtils.i(TAG, "getAllModelInfo success, count: ${resultMap.size}")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "getAllModelInfo error: ${e.message}")
        }
        return resultMap
    }

    fun removeModelInfo(deviceId: String) {
        val keyValueService = mKeyValueService ?: return
        if (deviceId.isEmpty()) {
            return
        }
        try {
            keyValueService.remove(CACHE_KEY_PREFIX + deviceId)
            updateIndex(deviceId, false)
            RaltaraLogUtils.i(TAG, "removeModelInfo success, deviceId: $deviceId")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "removeModelInfo error: ${e.message}")
        }
    }

    fun clearAll() {
        val keyValueService = mKeyValueService ?: return
        try {
            val indexStr = keyValueService.getString(CACHE_INDEX_KEY, null)
            if (!indexStr.isNullOrEmpty()) {
                val deviceIds = indexStr.split(",").filter { it.isNotEmpty() }
                // Only ids recorded in the index are removed; an entry saved without reaching the
                // index stays in the store.
                deviceIds.forEach { deviceId ->
                    keyValueService.remove(CACHE_KEY_PREFIX + deviceId)
                }
            }
            keyValueService.remove(CACHE_INDEX_KEY)
            RaltaraLogUtils.i(TAG, "clearAll success")
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "clearAll error: ${e.message}")
        }
    }

    /**
     * Rewrites the comma-joined id list after a save or remove. It has no try block, so a store
     * failure propagates to the calling method's catch and is logged there.
     */
    private fun updateIndex(deviceId: String, add: Boolean) {
        val keyValueService = mKeyValueService ?: return
        var indexStr = keyValueService.getString(CACHE_INDEX_KEY, "") ?: ""
        val deviceIds = if (indexStr.isEmpty()) {
            mutableListOf()
        } else {
            indexStr.split(",").filter { it.isNotEmpty() }.toMutableList()
        }

        if (add) {
            // Adding keeps insertion order and never duplicates: index "A,B" plus B stays "A,B",
            // plus C becomes "A,B,C". An unchanged string is still written back.
            if (!deviceIds.contains(deviceId)) {
                deviceIds.add(deviceId)
                indexStr = deviceIds.joinToString(",")
            }
        } else {
            // Removal drops every copy of the id, so "A,B" minus A becomes "B", and removing the
            // last id stores an empty string.
            indexStr = deviceIds.filter { it != deviceId }.joinToString(",")
        }

        keyValueService.writeData(CACHE_INDEX_KEY, indexStr)
    }
}
