/*
 * Two reflection extensions map each field the object's own class declares, private ones included
 * but none inherited, from its name to its raw value or to its text.
 */
package com.landalia.lib_utils.entity_util

/**
 * 查询该实体类所有字段,返回map集合
 */
fun Any.toMap(): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()
    val clazz = this::class.java
    clazz.declaredFields.forEach {
        it.isAccessible = true
        map[it.name] = it.get(this)
    }
    return map
}

/**
 * 查询该实体类所有字段,并转换成String(不要为空字段),返回map集合
 */
fun Any.toStringMap(): Map<String, String> {
    val map = mutableMapOf<String, String>()
    val clazz = this::class.java
    clazz.declaredFields.forEach {
        it.isAccessible = true
        // A null field still gets its key, mapped to an empty string.
        val value =it.get(this)?.toString()?:""
        map[it.name] = value
    }
    return map
}
