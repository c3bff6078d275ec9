/*
 * Keeps a registry of key-value store configs keyed by file name plus service type. It builds an
 * IKeyValueService for a key on the first request and caches it for later calls. Callers register
 * configs through addConfig or config, then fetch services through getService; a service is only
 * built for a key that has a config. importDataSpToMMKV runs SpImportImporter and records the
 * target directory and file name, which each MMKV service built afterwards receives through
 * MMKVImplDecorator. The import should therefore run before those services are first requested.
 */
package com.landalia.lib_key_value

import android.app.Application
import com.raltara.loglibs.RaltaraLogUtils
import java.util.concurrent.ConcurrentHashMap

class GwKeyValueManager private constructor() {
    /**
     * 记录应用的写入配置
     */
    private val mKeyValueConfigMap = ConcurrentHashMap<String, KeyValueConfig>(32)
    /**
     * 缓存已生成的服务对象
     */
    private val mServiceMap = ConcurrentHashMap<String, IKeyValueService>(32)

    private fun getMapKeyName(fileName:String, serviceType: Int):String{
        // For example, file "gw_key_value" with SERVICE_TYPE_MMKV (2) gives the key
        // "gw_key_value_2".
        return "${fileName}_$serviceType"
    }

    /**
     * Null until importDataSpToMMKV sets them; services already in the cache keep whatever values
     * they were built with.
     */
    private var moveMMKVFileDirect:String? = null
    private var moveMMKVFileName:String? = null

    /**
     * Load Service
     */
    private fun loadService(fileName:String, config:KeyValueConfig):IKeyValueService?{
        when(config.serviceType){
            KeyValueConfig.SERVICE_TYPE_SYS_SP -> {
                return SPKeyValueImpl(config.appContext, fileName)
            }
            KeyValueConfig.SERVICE_TYPE_MMKV -> {
                return MMKVImplDecorator(MMKVKeyValueImpl(config.appContext, config.fileSaveDirect, fileName, secretKey = config.secretKey), moveMMKVFileDirect, moveMMKVFileName)
            }
        }
        // An unknown serviceType gives null, and getService caches nothing for it.
        return null
    }

    fun addConfig(config: KeyValueConfig){
        val saveKeyName = getMapKeyName(config.fileName, config.serviceType)
        RaltaraLogUtils.i(TAG, "addConfig keyName:$saveKeyName")
        // A repeated file-name/type pair keeps the first config and drops the later one.
        if (mKeyValueConfigMap.containsKey(saveKeyName)){
            RaltaraLogUtils.e(TAG, "config failure:repeat init")
            return
        }
        mKeyValueConfigMap[saveKeyName] = config
    }

    fun clears(){
        // Until configs are added again, every getService call returns null.
        mServiceMap.clear()
        mKeyValueConfigMap.clear()
    }

    fun config(configs: List<KeyValueConfig>){
        // Replaces all configs and drops cached services, so services are rebuilt from the new
        // configs.
        if (mKeyValueConfigMap.isNotEmpty()){
            RaltaraLogUtils.i(TAG, "config clear history configuration")
            mKeyValueConfigMap.clear()
            mServiceMap.clear()
        }
        configs.forEach {
            val saveKeyName = getMapKeyName(it.fileName, it.serviceType)
            // Within one list, the first config for a key wins.
            if (!mKeyValueConfigMap.containsKey(saveKeyName)){
                mKeyValueConfigMap[saveKeyName] = it
            }
        }
    }

    fun getService(fileName: String): IKeyValueService? {
        if (mKeyValueConfigMap.isEmpty()) return null
        for (item in mKeyValueConfigMap.keys) {
            // Exact match on the config's file name; ConcurrentHashMap iteration order is unspecified,
            // so when the name is configured under several types the chosen one is not fixed.
            if (mKeyValueConfigMap[item]?.fileName == fileName) {
                return mKeyValueConfigMap[item]?.let {
                    getService(it.fileName, it.serviceType)
                }
            }
        }
        RaltaraLogUtils.i(TAG, "getService: fileName:$fileName not found")
        return null
    }

    /**
     * @param appContext 应用Application上下文
     * @param mmkvFileDirect MMKV数据文件的保存路径
     * @param spFileName 待迁移的SP文件名称
     */
    fun importDataSpToMMKV(
        appContext: Application,
        mmkvFileDirect:String,
        spFileName:String
    ){
        importDataSpToMMKV(appContext, spFileName, mmkvFileDirect, KeyValueConfig.DEFAULT_FILE_NAME)
    }

    /**
     * importDataSpToMMKV
     *
     * @param appContext Application
     * @param mmkvFileDirect 存入目录
     * @param spFileName spFileName
     * @param mmkvFileName mmkvFileName
     */
    fun importDataSpToMMKV(
        appContext: Application,
        spFileName: String,
        mmkvFileDirect: String,
        mmkvFileName: String
    ) {
        moveMMKVFileDirect = mmkvFileDirect
        moveMMKVFileName = mmkvFileName
        SpImportImporter(appContext, spFileName, mmkvFileDirect, mmkvFileName).importData()
    }

    fun getService(fileName: String, serviceType:Int):IKeyValueService?{
        val config = mKeyValueConfigMap[getMapKeyName(fileName, serviceType)]
        val keyName = config?.let {
            getMapKeyName(fileName, serviceType)
        }

        // On a cache miss the service is built through loadService and stored only when it is
        // non-null, so later calls reuse the same object.
        return keyName?.let { keyName1 ->
            (mServiceMap[keyName1] ?: (config?.let {
                loadService(fileName, it)
            }?.let {
                mServiceMap[keyName1] = it
                it
            }))
        }
    }

    companion object {
        private const val TAG = "GwKeyValueManager"
        /**
         * Renames the property getter so it does not clash on the JVM with the getInstance()
         * function below.
         */
        @get:JvmName("instanceValue")
        val instance: GwKeyValueManager by lazy { GwKeyValueManager() }

        @JvmStatic
        fun getInstance(): GwKeyValueManager = instance
    }
}
