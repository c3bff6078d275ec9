package com.landalia.gwstatistics.api

/**
 * 数据存储相关能力
 */
interface DataStorageAbility {

    /**
     * 数据存储。
     *
     * @param key 埋点数据关键字
     * @param value 埋点数据值
     */
    fun saveData(key: String, value: String)

    /**
     * 移除数据
     *
     * @param key 埋点数据关键字
     */
    fun removeData(key: String)

    /**
     * 数据清除
     */
    fun clearData()

    /**
     * 数据读取
     *
     * @param key 埋点数据关键字
     */
    fun getData(key: String): String?
}
