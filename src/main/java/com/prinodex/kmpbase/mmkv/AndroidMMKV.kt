/*
 * Adapts a Tencent MMKV Android instance to the MMKVKMP interface by forwarding each call to
 * native. Typed reads catch any Throwable and return the caller's default, and typed writes catch
 * any Throwable and report false, so storage failures never escape a get or set call. Unsigned and
 * Double values have no slot of their own: UInt and ULong reuse the signed Int and Long slots by
 * bit reinterpretation, and Double travels through the Float slot. Housekeeping calls such as
 * sync, trim, close and the size and count queries forward without any catch.
 */
package com.prinodex.kmpbase.mmkv

class AndroidMMKV(val native: com.tencent.mmkv.MMKV) : MMKVKMP {

    override fun allKeys(): List<String> {
        // A null key array from native becomes an empty list, so callers never receive null.
        return native.allKeys()?.toList() ?: emptyList()
    }

    override fun async() {
        native.async()
    }

    override fun checkReSetCryptKey(key: String?) {
        // The nullable key is passed straight through, and the native side decides what null
        // means.
        native.checkReSetCryptKey(key)
    }

    override fun clearAll() {
        native.clearAll()
    }

    override fun clearMemoryCache() {
        native.clearMemoryCache()
    }

    override fun close() {
        native.close()
    }

    override fun containsKey(key: String): Boolean {
        return native.containsKey(key)
    }

    override fun getActualSize(): Long {
        // Unlike the getters there is no try here, so a native error propagates to the caller.
        return native.actualSize()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return try {
            native.getBoolean(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getByteArray(key: String, default: ByteArray?): ByteArray? {
        return try {
            native.getBytes(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getCount(): Long {
        return native.count()
    }

    override fun getDouble(key: String, default: Double): Double {
        return try {
            // This reads the Float slot, so a value written by set(key, Double) comes back at
            // float precision: 0.1 returns as 0.10000000149011612.
            native.getFloat(key, default.toFloat()).toDouble()
        } catch (_: Throwable) {
            default
        }
    }

    override fun getFloat(key: String, default: Float): Float {
        return try {
            native.getFloat(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return try {
            native.getInt(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return try {
            native.getLong(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getString(key: String, default: String): String {
        return try {
            // A null string from native also falls back to default, which keeps the return type
            // non-null.
            native.getString(key, default) ?: default
        } catch (_: Throwable) {
            default
        }
    }

    override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
        return try {
            native.getStringSet(key, default)
        } catch (_: Throwable) {
            default
        }
    }

    override fun getTotalSize(): Long {
        return native.totalSize()
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun getUInt(key: String, default: UInt): UInt {
        return try {
            // The Int slot holds the UInt's bits, so the -294967296 stored by set(key,
            // 4000000000u) converts back to 4000000000u.
            native.getInt(key, default.toInt()).toUInt()
        } catch (_: Throwable) {
            default
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun getULong(key: String, default: ULong): ULong {
        return try {
            // This uses the same bit reinterpretation as getUInt: a stored -1L reads back as
            // ULong.MAX_VALUE.
            native.getLong(key, default.toLong()).toULong()
        } catch (_: Throwable) {
            default
        }
    }

    override fun mmapID(): String {
        return native.mmapID()
    }

    override fun removeValueForKey(key: String) {
        native.removeValueForKey(key)
    }

    override fun removeValuesForKeys(keys: List<String>) {
        // The list is copied into the String array that the native call takes.
        native.removeValuesForKeys(keys.toTypedArray())
    }

    override fun set(key: String, value: String): Boolean {
        return try {
            // The put result is ignored, so true only means that no Throwable was thrown.
            native.putString(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun set(key: String, value: ULong): Boolean {
        return try {
            // Values above Long.MAX_VALUE are stored as negative longs, so ULong.MAX_VALUE becomes
            // -1L, and getULong restores the original value.
            native.putLong(key, value.toLong())
            true
        } catch (_: Throwable) {
            false
        }
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun set(key: String, value: UInt): Boolean {
        return try {
            native.putInt(key, value.toInt())
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun sync() {
        native.sync()
    }

    override fun trim() {
        native.trim()
    }

    override fun set(key: String, value: Boolean): Boolean {
        return try {
            native.putBoolean(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: Int): Boolean {
        return try {
            native.putInt(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: Long): Boolean {
        return try {
            native.putLong(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: Float): Boolean {
        return try {
            native.putFloat(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: Double): Boolean {
        return try {
            // The value is narrowed to Float before storing, matching getDouble's Float read, and
            // magnitudes beyond the Float range become infinity.
            native.putFloat(key, value.toFloat())
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: ByteArray): Boolean {
        return try {
            native.putBytes(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }

    override fun set(key: String, value: Set<String>?): Boolean {
        return try {
            // A null set is forwarded to native unchanged.
            native.putStringSet(key, value)
            true
        } catch (_: Throwable) {
            false
        }
    }
}
