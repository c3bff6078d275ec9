/*
 * Robolectric shadow of MMKV whose native calls work on static in-memory maps: a store id is
 * turned into a numeric handle once, and every encode, decode, lookup and count call goes to that
 * handle's map, so values outlive a single test.
 */
package com.tencent.mmkv

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for MMKV's native store, whose library is built for Android devices only: each store
 * keeps its values in memory under its id for the rest of the run, so what the app writes it reads
 * back. Registered for every test in robolectric.properties.
 */
@Implements(className = "com.tencent.mmkv.MMKV", isInAndroidSdk = false)
class KeyValueStandIn {
    companion object {
        /**
         * Store id to handle, and handle to that store's key-value map; handle() fills both
         * together.
         */
        private val handles = ConcurrentHashMap<String, Long>()
        private val stores = ConcurrentHashMap<Long, MutableMap<String, Any>>()

        /**
         * A new id gets size + 1, so the first store is 1 and the next is 2, and its empty map is
         * made at once; a known id returns its old handle.
         */
        private fun handle(id: String): Long = handles.getOrPut(id) {
            (handles.size + 1L).also { stores[it] = ConcurrentHashMap() }
        }

        @JvmStatic @Implementation
        fun getMMKVWithID(id: String, mode: Int, cryptKey: String?, rootPath: String?, capacity: Long): Long = handle(id)

        /**
         * The default store is the id mmkv.default in the same handle scheme.
         */
        @JvmStatic @Implementation
        fun getDefaultMMKV(mode: Int, cryptKey: String?): Long = handle("mmkv.default")

        @JvmStatic @Implementation
        fun checkProcessMode(handle: Long): Boolean = true
    }

    /**
     * Always returns true; a handle that handle() never issued makes getValue throw
     * NoSuchElementException.
     */
    private fun put(handle: Long, key: String, value: Any): Boolean = true.also { stores.getValue(handle)[key] = value }

    /**
     * A value of another type counts as missing: decodeInt on a key written by encodeString gets
     * its default.
     */
    private inline fun <reified T> get(handle: Long, key: String, default: T): T = stores.getValue(handle)[key] as? T ?: default

    @Implementation fun encodeBool(handle: Long, key: String, value: Boolean) = put(handle, key, value)
    @Implementation fun decodeBool(handle: Long, key: String, default: Boolean) = get(handle, key, default)
    @Implementation fun encodeInt(handle: Long, key: String, value: Int) = put(handle, key, value)
    @Implementation fun decodeInt(handle: Long, key: String, default: Int) = get(handle, key, default)
    @Implementation fun encodeLong(handle: Long, key: String, value: Long) = put(handle, key, value)
    @Implementation fun decodeLong(handle: Long, key: String, default: Long) = get(handle, key, default)
    @Implementation fun encodeFloat(handle: Long, key: String, value: Float) = put(handle, key, value)
    @Implementation fun decodeFloat(handle: Long, key: String, default: Float) = get(handle, key, default)
    @Implementation fun encodeDouble(handle: Long, key: String, value: Double) = put(handle, key, value)
    @Implementation fun decodeDouble(handle: Long, key: String, default: Double) = get(handle, key, default)
    /**
     * A null value deletes the key, so a later decodeString returns the caller's default and
     * containsKey is false.
     */
    @Implementation fun encodeString(handle: Long, key: String, value: String?): Boolean =
        if (value == null) true.also { stores.getValue(handle).remove(key) } else put(handle, key, value)
    @Implementation fun decodeString(handle: Long, key: String, default: String?): String? = get(handle, key, default)
    @Implementation fun containsKey(handle: Long, key: String): Boolean = stores.getValue(handle).containsKey(key)
    @Implementation fun removeValueForKey(handle: Long, key: String) { stores.getValue(handle).remove(key) }
    @Implementation fun allKeys(handle: Long, filterExpire: Boolean): Array<String> = stores.getValue(handle).keys.toTypedArray()
    @Implementation fun count(handle: Long, filterExpire: Boolean): Long = stores.getValue(handle).size.toLong()
}
