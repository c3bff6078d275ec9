/*
 * Persists debug tool settings in one MMKV store named "debugtool" and tells listeners which keys
 * changed. Each put compares the new value with the current one and returns early when they match;
 * otherwise it writes, records the key and logs. Outside a batch, each change reaches the
 * single-key listeners at once. Between beginBatch and endBatch, keys are gathered into a set and
 * handed to the batch listeners in one call.
 */
package com.prinodex.drarilia.features.debugtools.impl.storage

import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpbase.mmkv.MMKV
import com.prinodex.kmpbase.mmkv.MMKVStore

/**
 * DebugTool 模块存储管理器
 * 提供配置项存储类型写入功能
 */
object DebugToolStorageManager {

    /**
     * The store is opened on first access, not when the object is initialised.
     */
    private val mmkvStore: MMKVStore by lazy {
        MMKV.default("debugtool")
    }

    /**
     * Each listener list is replaced whole on every add or remove. A loop over the old list
     * therefore keeps its own snapshot, even if a listener registers or unregisters during
     * notification.
     */
    @Volatile
    private var changeListeners: List<(String) -> Unit> = emptyList()

    @Volatile
    private var batchChangeListeners: List<(Set<String>) -> Unit> = emptyList()

    @Volatile
    private var batchMode: Boolean = false

    @Volatile
    private var batchChangedKeys: Set<String> = emptySet()

    internal fun addChangeListener(listener: (String) -> Unit) {
        changeListeners = changeListeners + listener
    }

    internal fun removeChangeListener(listener: (String) -> Unit) {
        // List minus removes the first element equal to the argument. Removal only works when
        // given the same lambda instance that was added.
        changeListeners = changeListeners - listener
    }

    internal fun addBatchChangeListener(listener: (Set<String>) -> Unit) {
        batchChangeListeners = batchChangeListeners + listener
    }

    internal fun removeBatchChangeListener(listener: (Set<String>) -> Unit) {
        batchChangeListeners = batchChangeListeners - listener
    }

    /** 批量写入开始：收集变化 key，结束时统一触发一次 callback */
    fun beginBatch() {
        // Any keys left from an earlier unfinished batch are dropped here. Calls are not counted,
        // so a nested endBatch ends the whole batch.
        batchChangedKeys = emptySet()
        batchMode = true
    }

    /** 批量写入结束：若无变化不触发，若有变化统一通知 */
    fun endBatch() {
        // Keys are taken and the batch state is reset before listeners run. For example,
        // putString("a") twice and putInt("b") inside one batch give a single callback with {"a",
        // "b"}.
        val keys = batchChangedKeys
        batchChangedKeys = emptySet()
        batchMode = false
        if (keys.isNotEmpty()) {
            for (listener in batchChangeListeners) {
                listener(keys)
            }
        }
    }

    private fun notifySingle(key: String) {
        for (listener in changeListeners) {
            listener(key)
        }
    }

    private fun recordChange(key: String) {
        if (batchMode) {
            // Set addition ignores duplicates, so a key changed several times is reported once.
            batchChangedKeys = batchChangedKeys + key
        } else {
            notifySingle(key)
        }
    }

    // ===== 字符串类型 (配置项存储类型) =====

    /**
     * 存储配置项存储类型的数据
     */
    fun putString(key: String, value: String) {
        // The comparison uses the default "". Writing "" to an absent key is therefore skipped,
        // with no write and no notification; putBoolean(false) and putInt(0) behave the same way.
        if (getString(key) == value) return
        mmkvStore.encodeString(key, value)
        recordChange(key)
        GWLog.d("DebugToolStorageManager", "写入字符串: key=$key, value=$value, type=STRING")
    }

    /**
     * 获取配置项存储类型的数据
     */
    fun getString(key: String, defaultValue: String = ""): String {
        return mmkvStore.decodeString(key, defaultValue)
    }

    /**
     * 获取配置项存储类型的数据（可为null）
     */
    fun getStringOrNull(key: String): String? {
        return if (mmkvStore.containsKey(key)) {
            // A present key is decoded with "" as the fallback. Only an absent key yields null.
            mmkvStore.decodeString(key, "")
        } else {
            null
        }
    }

    // ===== 布尔类型 (配置项存储类型) =====

    /**
     * 存储配置项存储类型的布尔数据
     */
    fun putBoolean(key: String, value: Boolean) {
        if (getBoolean(key) == value) return
        mmkvStore.encodeBool(key, value)
        recordChange(key)
        GWLog.d("DebugToolStorageManager", "写入布尔值: key=$key, value=$value, type=BOOLEAN")
    }

    /**
     * 获取配置项存储类型的布尔数据
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkvStore.decodeBool(key, defaultValue)
    }

    // ===== 整数类型 (配置项存储类型) =====

    /**
     * 存储配置项存储类型的整数数据
     */
    fun putInt(key: String, value: Int) {
        if (getInt(key) == value) return
        mmkvStore.encodeInt(key, value)
        recordChange(key)
        GWLog.d("DebugToolStorageManager", "写入整数: key=$key, value=$value, type=INT")
    }

    /**
     * 获取配置项存储类型的整数数据
     */
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return mmkvStore.decodeInt(key, defaultValue)
    }

    // ===== 通用操作 =====

    /**
     * 删除配置项存储类型的数据
     */
    fun removeValue(key: String) {
        mmkvStore.removeValueForKey(key)
        // Unlike the puts, removal does not check the current value, so a change is recorded even
        // for a key that was never stored.
        recordChange(key)
        GWLog.d("DebugToolStorageManager", "删除键值: key=$key, type=REMOVE")
    }

    /**
     * 检查配置项存储类型的数据是否存在
     */
    fun containsKey(key: String): Boolean {
        return mmkvStore.containsKey(key)
    }

    /**
     * 清除所有配置项存储数据
     */
    fun clearAll() {
        // No change is recorded here, so neither single-key nor batch listeners hear about the
        // cleared keys.
        mmkvStore.clearAll()
        GWLog.d("DebugToolStorageManager", "清除所有配置")
    }
}
