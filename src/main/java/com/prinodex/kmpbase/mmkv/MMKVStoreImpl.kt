/*
 * Implements a key-value store over one lazily opened MMKV handle whose files live in a GW_MMKV
 * subfolder of the platform cache directory. Every read and write goes through the kv property, so
 * the first call of any method creates the folder and opens the instance in single-process mode
 * without encryption. Typed encode methods pass values straight to kv.set. Decode methods check
 * containsKey first and return the caller's default when the key is absent. batchEncode converts
 * string-valued entries to typed values and routes each one to the matching encode method.
 */
package com.prinodex.kmpbase.mmkv

import com.prinodex.kmpbase.platform.filesystem.PlatformFileSystem
import com.prinodex.kmpbase.platform.filesystem.PlatformPaths

/**
 * [MMKVStore] 接口的实现，提供基于 MMKV 的键值存储能力。
 *
 * 该类封装了跨平台的 MMKV 实现，并将存储文件映射到平台的缓存目录下的子目录中。
 */
class MMKVStoreImpl(private val mmapID: String) : MMKVStore {
    companion object {
        /** MMKV 缓存目录名称 */
        const val MMKV_DIR_NAME = "GW_MMKV"
    }

    /**
     * 真正的 MMKV 句柄（懒加载）。
     *
     * 在首次访问时会确保对应的缓存目录存在，并使用平台实现创建或打开 MMKV。
     */
    private val kv: MMKVKMP by lazy {
        // The path is a plain string join: a cache directory of /data/cache gives
        // /data/cache/GW_MMKV.
        val cacheDirectory = "${PlatformPaths.cacheDirectory()}/$MMKV_DIR_NAME"
        // Checking first means mkdirs runs only when the folder is missing, so createMMKV always
        // receives a root path that was just ensured to exist.
        if (!PlatformFileSystem.exists(cacheDirectory)) {
            PlatformFileSystem.mkdirs(cacheDirectory)
        }
        // The mmapID given to the constructor selects the instance, and the handle is opened once
        // per MMKVStoreImpl object.
        createMMKV(
            mmapId = mmapID,
            rootPath = cacheDirectory,
            mode = MMKVMode.SINGLE_PROCESS,
            cryptKey = null
        )
    }

    /**
     * 解析字符串为布尔值，支持常见表示（true/false/1/0）。
     * 返回 null 表示解析失败。
     */
    private fun parseBool(raw: String): Boolean? {
        // Lowercasing makes the match case-insensitive: "TRUE" gives true and "0" gives false,
        // while "yes" gives null.
        return when (raw.lowercase()) {
            "true", "1" -> true
            "false", "0" -> false
            else -> null
        }
    }

    override fun allKeysSync(mmapID: String?): String {
        // For stored keys a and b this returns "a,b", with no spaces added.
        return kv.allKeys().joinToString(",")
    }

    override fun batchEncode(entries: List<MMKVEntry>, mmapID: String?) {
        entries.forEach { entry ->
            when (entry.type) {
                // An unparseable value such as "yes" is stored as false rather than skipped.
                MMKVEntryType.BOOL -> encodeBool(entry.key, parseBool(entry.value) ?: false, mmapID)
                // Bytes arrive already as a Base64 string and are stored as that string without
                // decoding.
                MMKVEntryType.BYTES -> encodeBytes(entry.key, entry.value, mmapID)
                // As with the other numeric types, a value that fails to parse, such as "1.5x", is
                // written as zero, replacing whatever the key held before.
                MMKVEntryType.DOUBLE -> encodeDouble(entry.key, entry.value.toDoubleOrNull() ?: 0.0, mmapID)
                MMKVEntryType.FLOAT -> encodeFloat(entry.key, entry.value.toFloatOrNull() ?: 0f, mmapID)
                // "42" stores 42, while "4.2" or a number outside Int range makes toIntOrNull
                // return null, so 0 is stored.
                MMKVEntryType.INT -> encodeInt(entry.key, entry.value.toIntOrNull() ?: 0, mmapID)
                MMKVEntryType.LONG -> encodeLong(entry.key, entry.value.toLongOrNull() ?: 0L, mmapID)
                MMKVEntryType.STRING -> encodeString(entry.key, entry.value, mmapID)
            }
        }
    }

    override fun clearAll(mmapID: String?) {
        kv.clearAll()
    }

    override fun containsKey(key: String, mmapID: String?): Boolean {
        return kv.containsKey(key)
    }

    override fun count(mmapID: String?): Long {
        return kv.allKeys().size.toLong()
    }

    override fun decodeBool(key: String, defaultValue: Boolean, mmapID: String?): Boolean {
        // The containsKey check is what makes defaultValue apply. The getter is reached only for
        // keys that exist, whatever type they were written as.
        return if (kv.containsKey(key)) kv.getBoolean(key) else defaultValue
    }

    override fun decodeDouble(key: String, defaultValue: Double, mmapID: String?): Double {
        return if (kv.containsKey(key)) kv.getDouble(key) else defaultValue
    }

    override fun decodeFloat(key: String, defaultValue: Float, mmapID: String?): Float {
        return if (kv.containsKey(key)) kv.getFloat(key) else defaultValue
    }

    override fun decodeInt(key: String, defaultValue: Int, mmapID: String?): Int {
        return if (kv.containsKey(key)) kv.getInt(key) else defaultValue
    }

    override fun decodeLong(key: String, defaultValue: Long, mmapID: String?): Long {
        return if (kv.containsKey(key)) kv.getLong(key) else defaultValue
    }

    override fun decodeString(key: String, defaultValue: String, mmapID: String?): String {
        return if (kv.containsKey(key)) kv.getString(key) else defaultValue
    }

    override fun encodeBool(key: String, value: Boolean, mmapID: String?) {
        kv.set(key, value)
    }

    override fun encodeBytes(key: String, base64Value: String, mmapID: String?) {
        kv.set(key, base64Value)
    }

    override fun encodeDouble(key: String, value: Double, mmapID: String?) {
        kv.set(key, value)
    }

    override fun encodeFloat(key: String, value: Float, mmapID: String?) {
        kv.set(key, value)
    }

    override fun encodeInt(key: String, value: Int, mmapID: String?) {
        kv.set(key, value)
    }

    override fun encodeLong(key: String, value: Long, mmapID: String?) {
        kv.set(key, value)
    }

    override fun encodeString(key: String, value: String, mmapID: String?) {
        kv.set(key, value)
    }

    override fun removeValueForKey(key: String, mmapID: String?) {
        kv.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: List<String>, mmapID: String?) {
        kv.removeValuesForKeys(keys)
    }

    override fun trim(mmapID: String?) {
        kv.trim()
    }

    override fun actualSize(mmapID: String?): Long {
        // Not available here; always 0
        return 0
    }

    override fun totalSize(mmapID: String?): Long {
        // Not available here; always 0
        return 0
    }
}
