/*
 * Implements the same key-value interface over a private SharedPreferences file opened once at
 * construction. Getters delegate directly to it. writeData dispatches on the value's runtime class
 * into one editor and commits it synchronously.
 */
package com.landalia.lib_key_value

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.raltara.loglibs.RaltaraLogUtils

class SPKeyValueImpl(
    private val appContext: Application,
    private val fileName: String
) : IKeyValueService {

    companion object {
        private const val TAG = "SPKeyValueImpl"
    }

    private var mSp: SharedPreferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        mSp.getBoolean(key, defaultValue)


    /**
     * Bytes are kept as Int and narrowed on read, so a stored 130 comes back as -126.
     */
    override fun getByte(key: String, defaultValue: Byte): Byte =
        mSp.getInt(key, defaultValue.toInt()).toByte()

    override fun getFloat(key: String, defaultValue: Float): Float =
        mSp.getFloat(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int =
        mSp.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long =
        mSp.getLong(key, defaultValue)

    override fun getString(key: String, defaultValue: String?): String? =
        mSp.getString(key, defaultValue)

    override fun remove(key: String) {
        // commit writes synchronously on the calling thread, and its result is discarded.
        mSp.edit().remove(key).commit()
    }

    override fun writeData(key: String, value: Any?): Boolean {
        val editor = mSp.edit()
        // true when the value type is supported and was put into the editor
        val isSuccess = when (value) {
            // A null is stored as an empty string.
            null -> editor.putString(key, "") != null
            else -> {
                // Each put returns an editor, so a non-null result marks a matched type and the
                // else branch's null marks an unsupported one; exact-class matching sends Double
                // or Short there.
                when (value::class) {
                    Boolean::class -> editor.putBoolean(key, value as Boolean)
                    Byte::class -> editor.putInt(key, (value as Byte).toInt())
                    Int::class -> editor.putInt(key, value as Int)
                    Float::class -> editor.putFloat(key, value as Float)
                    Long::class -> editor.putLong(key, value as Long)
                    String::class -> editor.putString(key, value as String)
                    else -> {
                        null
                    }
                } != null
            }
        }
        if (!isSuccess && value != null) {
            RaltaraLogUtils.e(
                TAG,
                "writeData failure:don't support write type:${value::class.simpleName}"
            )
            // Returns false without committing, so nothing is written.
            return isSuccess
        }
        // Blocks until the write completes and reports whether it succeeded.
        return editor.commit()
    }
}
