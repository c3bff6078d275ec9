/*
 * Declares the storage operations each key-value backend provides: an untyped write that reports
 * success, typed reads that fall back to a caller default, and removal.
 */
package com.landalia.lib_key_value

interface IKeyValueService {

    fun writeData(key:String, value: Any?):Boolean

    fun getInt(key:String, defaultValue:Int = 0):Int

    fun getLong(key:String, defaultValue: Long = 0):Long

    fun getBoolean(key:String, defaultValue: Boolean = false):Boolean

    fun getByte(key:String, defaultValue: Byte = 0):Byte

    fun getFloat(key:String, defaultValue: Float = 0f):Float

    fun getString(key:String, defaultValue: String? = ""):String?

    fun remove(key:String)

}
