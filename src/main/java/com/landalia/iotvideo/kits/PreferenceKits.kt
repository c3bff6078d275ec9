package com.landalia.iotvideo.kits

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 工具类
 *
 * 提供简单的数据存储和读取功能
 *
 * 使用示例：
 * ```
 * // 存储
 * PreferenceKits.put("user_name", "张三")
 * PreferenceKits.put("user_age", 25)
 *
 * // 读取
 * val name = PreferenceKits.get<String>("user_name", "")
 * val age = PreferenceKits.get<Int>("user_age", 0)
 *
 * // 删除
 * PreferenceKits.remove("user_name")
 *
 * // 清空所有
 * PreferenceKits.clearAll()
 * ```
 */
internal object PreferenceKits {

    private const val PREF_NAME = "IoTPrefs"
    /**
     * Stays null until init is called; until then put, remove and clearAll do nothing and get
     * returns defaultValue.
     */
    private var prefs: SharedPreferences? = null

    /**
     * 初始化
     * 必须在使用前调用
     */
    fun init(context: Context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 存储数据
     * @param key 键
     * @param value 值（支持 String, Int, Boolean, Float, Long）
     */
    fun put(key: String, value: Any) {
        // Before init the value is silently dropped, and an unsupported type is not rejected.
        val editor = prefs?.edit() ?: return

        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }

        // apply updates the in-memory copy at once and writes to disk asynchronously.
        editor.apply()
    }

    /**
     * 读取数据
     * @param key 键
     * @param defaultValue 默认值
     * @return 存储的值或默认值
     */
    internal inline fun <reified T : Any> get(key: String, defaultValue: T? = null): T? {
        val preferences = prefs ?: return defaultValue
        // 用装箱类型比较，因为 T::class.java 对 Int 等返回的是装箱类
        return when (T::class.java) {
            // getString may return null, which the trailing elvis turns back into defaultValue.
            String::class.java -> preferences.getString(key, defaultValue as? String) as T?
            Int::class.javaObjectType -> preferences.getInt(key, defaultValue as? Int ?: 0) as T
            Boolean::class.javaObjectType -> preferences.getBoolean(key, defaultValue as? Boolean ?: false) as T
            Float::class.javaObjectType -> preferences.getFloat(key, defaultValue as? Float ?: 0f) as T
            Long::class.javaObjectType -> preferences.getLong(key, defaultValue as? Long ?: 0L) as T
            else -> throw IllegalArgumentException("Unsupported type ${T::class.java.name}")
        } ?: defaultValue
    }

    /**
     * 删除指定的键值对
     * @param key 键
     */
    fun remove(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }

    /**
     * 清空所有数据
     */
    fun clearAll() {
        prefs?.edit()?.clear()?.apply()
    }

}
