/*
 * Layers a read-through fallback over an MMKVKeyValueImpl, where every getter first asks the
 * primary store's MMKV instance whether it holds the key and only on a miss consults a second MMKV
 * file opened once in the init block. Writes and removals go straight to the primary store, so
 * this class only ever reads the secondary file. Keys found there migrate one read at a time, and
 * every later read of that key is served by the primary store.
 */
package com.landalia.lib_key_value

import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Reads from [mmkvImpl] first and falls back to an optional default MMKV file,
 * copying values found there into [mmkvImpl].
 */
class MMKVImplDecorator(
    private val mmkvImpl: MMKVKeyValueImpl,
    defaultMMKVFileDirect: String?,
    defaultMMKVFileName: String?
) :
    IKeyValueService {

    /**
     * Stays null when either argument is null or the path is not an existing regular file; every
     * fallback branch is then skipped and getters return defaultValue.
     */
    private var mKvDecorator: MMKV? = null

    init {
        // java.io.File accepts a null parent, and the empty-name substitute only keeps the call
        // valid; the null checks on the next line still reject those cases.
        val file = File(defaultMMKVFileDirect, defaultMMKVFileName ?: "")
        if (file.exists() && file.isFile && defaultMMKVFileDirect != null && defaultMMKVFileName != null) {
            // Opened without a crypt key and in the default multi-process mode, from the same
            // directory where the file was found.
            mKvDecorator =
                MMKVKeyValueImpl.MMKVLoader.getMMKV(mmkvImpl.appContext, defaultMMKVFileDirect, defaultMMKVFileName, null)
        }
    }

    /**
     * Example: the primary lacks "k", the default file holds true and defaultValue is false;
     * decodeBool gives true, true is copied into the primary, and the next call returns true from
     * the primary.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getBoolean(key, defaultValue)
        }
        var value = defaultValue
        // The result is written into the primary store only when the default file has the key.
        mKvDecorator?.let {
            value = it.decodeBool(key, value)
            if (it.containsKey(key)) mmkvImpl.writeData(key, value)
        }
        return value
    }


    override fun getByte(key: String, defaultValue: Byte): Byte {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getByte(key, defaultValue)
        }
        var value = defaultValue
        mKvDecorator?.let {
            // Bytes are read as Int and narrowed, matching how MMKVKeyValueImpl stores them; a
            // stored 300 comes back as 44.
            value = it.decodeInt(key, value.toInt()).toByte()
            if (it.containsKey(key)) mmkvImpl.writeData(key, value)
        }
        return value
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getFloat(key, defaultValue)
        }
        var value = defaultValue
        mKvDecorator?.let {
            value = it.decodeFloat(key, value)
            if (it.containsKey(key)) mmkvImpl.writeData(key, value)
        }
        return value
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getInt(key, defaultValue)
        }
        var value = defaultValue
        mKvDecorator?.let {
            value = it.decodeInt(key, value)
            if (it.containsKey(key)) mmkvImpl.writeData(key, value)
        }
        return value
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getLong(key, defaultValue)
        }
        var value = defaultValue
        mKvDecorator?.let {
            value = it.decodeLong(key, value)
            if (it.containsKey(key)) mmkvImpl.writeData(key, value)
        }
        return value
    }

    override fun getString(key: String, defaultValue: String?): String? {
        if (mmkvImpl.mKvInstance.containsKey(key)) {
            return mmkvImpl.getString(key, defaultValue)
        }
        var value = defaultValue
        mKvDecorator?.let {
            value = it.decodeString(key, value)
            // A null result is stored as an empty string, so later reads from the primary return
            // "" instead of defaultValue.
            if (it.containsKey(key)) mmkvImpl.writeData(key, value ?: "")
        }
        return value
    }

    /**
     * Only the primary is touched, so if the default file still holds the key, the next getter
     * finds it there and copies it back.
     */
    override fun remove(key: String) {
        mmkvImpl.remove(key)
    }

    override fun writeData(key: String, value: Any?): Boolean {
        return mmkvImpl.writeData(key, value)
    }
}
