/*
 * Wraps one MMKV file behind IKeyValueService. The companion's getMMKV initializes the MMKV
 * library on its first call and then opens a file by id, directory, optional crypt key and process
 * mode. The instance built from the constructor arguments backs all getters and writeData. The
 * companion's isInited flag is shared by every instance and every other caller of getMMKV, so
 * MMKV.initialize runs only once, with the directory of the first call.
 */
package com.landalia.lib_key_value

import android.app.Application
import com.raltara.loglibs.RaltaraLogUtils
import com.tencent.mmkv.MMKV

class MMKVKeyValueImpl(
    val appContext: Application,
    val fileSaveDirect: String?,
    val fileName: String,
    val secretKey: String?
) : IKeyValueService {

    companion object MMKVLoader {
        private const val TAG = "MMKVLoader"
        /**
         * Later calls skip initialize and pass their own directory to mmkvWithID only.
         */
        private var isInited = false

        fun getMMKV(
            appContext: Application,
            fileDirect: String?,
            fileName: String,
            secretKey: String?,
            processMode: KeyValueProcessMode = KeyValueProcessMode.MULTI_PROCESS_MODE
        ): MMKV {
            RaltaraLogUtils.d(
                TAG,
                "$fileDirect $fileName $secretKey $processMode"
            )
            if (!isInited) {
                RaltaraLogUtils.i(
                    TAG,
                    "getMMKV file save directory:${MMKV.initialize(appContext, fileDirect)}"
                )
                isInited = true
            }
            // The two branches differ only in the crypt-key argument; a null key opens the file
            // unencrypted.
            if (secretKey == null) {
                // The !! throws NullPointerException if mmkvWithID returns null.
                return MMKV.mmkvWithID(
                    fileName,
                    if (KeyValueProcessMode.MULTI_PROCESS_MODE == processMode) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE,
                    null,
                    fileDirect
                )!!
            }

            return MMKV.mmkvWithID(
                fileName,
                if (KeyValueProcessMode.MULTI_PROCESS_MODE == processMode) MMKV.MULTI_PROCESS_MODE else MMKV.SINGLE_PROCESS_MODE,
                secretKey,
                fileDirect
            )!!
        }
    }

    /**
     * Opened in multi-process mode during construction, so creating this object may initialize
     * MMKV.
     */
    val mKvInstance: MMKV = getMMKV(appContext, fileSaveDirect, fileName, secretKey)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mKvInstance.decodeBool(key, defaultValue)
    }


    override fun getByte(key: String, defaultValue: Byte): Byte {
        // Bytes are kept as Int and narrowed on read, so a stored 200 comes back as -56.
        return mKvInstance.decodeInt(key, defaultValue.toInt()).toByte()
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return mKvInstance.decodeFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mKvInstance.decodeInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return mKvInstance.decodeLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return mKvInstance.decodeString(key, defaultValue)
    }

    override fun remove(key: String) {
        mKvInstance.remove(key)
    }

    override fun writeData(key: String, value: Any?): Boolean {
        RaltaraLogUtils.d(TAG, "writeData key:$key value:$value")
        // A null is written as an empty string, so a later getString returns "" rather than its
        // default.
        val result = when (value) {
            null -> mKvInstance.encode(key, "")
            else -> {
                // Matching is on the exact runtime class, so types such as Double or Short fall to
                // else and return false.
                when (value::class) {
                    Boolean::class -> mKvInstance.encode(key, value as Boolean)
                    Byte::class -> mKvInstance.encode(key, (value as Byte).toInt())
                    Int::class -> mKvInstance.encode(key, value as Int)
                    Float::class -> mKvInstance.encode(key, value as Float)
                    Long::class -> mKvInstance.encode(key, value as Long)
                    String::class -> mKvInstance.encode(key, value as String)
                    else -> {
                        false
                    }
                }
            }
        }
        // Null values are never logged here because they were written as "".
        if (!result && value != null) {
            RaltaraLogUtils.e(
                TAG,
                "writeData failure:don't support write type:${value::class.simpleName}"
            )
        }
        return result
    }

}
