/*
 * Keeps product configs, country codes and system scenes in memory, backed by stored JSON.
 * updateConfigSync fetches from the repository. On success it replaces the in-memory values and
 * writes configs and scenes to storage, and uploadConfig runs it in a background scope. Lookups go
 * through configs() or the scenes cache, which fall back to stored JSON when memory is empty.
 * Country codes live in memory only, so getCountryCodeList stays empty until an update succeeds in
 * this process.
 */
package com.gw.cp_config.impl

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.api.ProductImgType
import com.gw.cp_config.data.datastore.IConfigDataStoreApi
import com.gw.cp_config.data.repository.ConfigRepository
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.cp_config.entity.ProductImagesBean
import com.peldania.cp_account.api.kapi.IAccountApi
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 设备配置：云端拉取后缓存在内存和本地
 */
class AppConfigApiImpl @Inject constructor(
    private val iAccountApi: IAccountApi
) : IAppConfigApi {

    companion object {
        private const val TAG = "AppConfigApiImpl"
    }

    @Inject
    lateinit var api: IConfigDataStoreApi

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var repository: ConfigRepository

    private val gson = Gson()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var devConfigs: List<DevConfigEntity>? = null

    @Volatile
    private var countryCodes: List<String> = emptyList()

    @Volatile
    private var systemScenes: Map<String, List<String>>? = null

    /**
     * Looks in memory first, then in stored JSON. A parse failure is logged and treated as no
     * cache. When nothing is stored, devConfigs stays null, so each call reads storage again until
     * a config list is loaded.
     */
    private fun configs(): List<DevConfigEntity> {
        devConfigs?.let { return it }
        val cached = try {
            api.getDevConfigJson()?.let {
                gson.fromJson<List<DevConfigEntity>>(it, object : TypeToken<List<DevConfigEntity>>() {}.type)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "read cached config", e)
            null
        }
        devConfigs = cached
        return cached ?: emptyList()
    }

    override suspend fun updateConfigSync(retry: Int) {
        RaltaraLogUtils.i(TAG, "updateConfigSync area:${iAccountApi.getUserArea()}")
        // Example: retry 3 makes up to three fetches and stops at the first non-null list, while
        // retry 0 or less still makes one attempt. Country codes and scenes are fetched only after
        // configs succeed, and if they fail the earlier values are kept.
        repeat(retry.coerceAtLeast(1)) {
            val list = repository.loadDevConfigs()
            if (list != null) {
                devConfigs = list
                // Configs are saved as JSON so that configs() can restore them after a restart.
                api.setDevConfigJson(gson.toJson(list))
                repository.loadCountryCodes()?.let { countryCodes = it }
                repository.loadSystemScenes()?.let {
                    systemScenes = it
                    api.setSystemScenesJson(gson.toJson(it))
                }
                return
            }
        }
    }

    override fun uploadConfig() {
        scope.launch { updateConfigSync() }
    }

    @Deprecated("这个API过期了，使用getDevConfigList替代", replaceWith = ReplaceWith("getDevConfigList"))
    override fun getDevConfig(): Map<String, DevConfigEntity>? {
        // Configs without a pid are left out. When two configs share a pid, associateBy keeps the
        // later one.
        return configs().filter { it.pid != null }.associateBy { it.pid!! }
    }

    override fun getDevConfigList(): List<DevConfigEntity> = configs()

    override fun getDevConfigByPid(pid: String): DevConfigEntity? = configs().firstOrNull { it.pid == pid }

    override fun getDevConfigByProductModule(module: String): DevConfigEntity? =
        configs().firstOrNull { it.productModule == module }

    private fun find(pid: String?, module: String?): DevConfigEntity? {
        // A non-empty module wins. The pid is used only when the module is null, empty or matches
        // nothing; for example, module "A1" with no match falls back to the pid lookup.
        if (!module.isNullOrEmpty()) {
            getDevConfigByProductModule(module)?.let { return it }
        }
        return pid?.let { getDevConfigByPid(it) }
    }

    override fun getProductName(pid: String, module: String?): String? = find(pid, module)?.productName

    override fun getProductSolution(pid: String, module: String?): String? = find(pid, module)?.solution

    private fun imgUrl(url: String?, imgType: ProductImgType): String? {
        // Null, empty, and any value that does not start with "{" after trimming are returned
        // untouched, as a plain URL.
        if (url.isNullOrEmpty() || !url.trim().startsWith("{")) {
            return url
        }
        // A JSON value holds one URL per image type. A malformed one is logged and gives null, not
        // the raw text.
        val images = try {
            gson.fromJson(url, ProductImagesBean::class.java)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "imgUrl parse $url", e)
            return null
        }
        return when (imgType) {
            ProductImgType.LIST -> images.list
            ProductImgType.CONFIG -> images.config
            ProductImgType.INTRODUCTION -> images.introduction
        }
    }

    override fun getProductImgUrl(pid: String?, module: String?, imgType: ProductImgType): String? =
        imgUrl(find(pid, module)?.productImageURL, imgType)

    override fun getProductImgUrl_C(pid: String?, module: String?, imgType: ProductImgType): String? =
        imgUrl(find(pid, module)?.productImageURL_C, imgType)

    override fun getProductImgUrl_D(pid: String?, module: String?, imgType: ProductImgType): String? =
        imgUrl(find(pid, module)?.productImageURL_D, imgType)

    override fun getSystemScenes(language: String, country: String?): List<String>? {
        // Looks in memory first, then in stored JSON, which is parsed and cached. A failed parse
        // returns null and leaves the cache empty.
        val scenes = systemScenes ?: try {
            api.getSystemScenesJson()?.let {
                gson.fromJson<Map<String, List<String>>>(it, object : TypeToken<Map<String, List<String>>>() {}.type)
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "read cached scenes", e)
            null
        }?.also { systemScenes = it }
        // Example: language "zh" with country "CN" tries "zh_CN", then "zh". A null country builds
        // the key "zh_null", which misses unless such a key exists, so the language key decides.
        return scenes?.get("${language}_$country") ?: scenes?.get(language)
    }

    override fun getCountryCodeList(): List<String> = countryCodes

    /**
     * The permission mode is read from and written to storage directly, with no in-memory copy.
     */
    override fun getPermissionMode(): Int = api.getPermissionMode()

    override fun setPermissionMode(mode: Int) = api.setPermissionMode(mode)
}
