/*
 * Turns object and array values that were stored as JSON text back into real nested structures.
 * fixMalformedJsonGeneric parses the input with Gson and, for an object root, runs processMap over
 * it. processMap and processList walk every key, value and element. processsString removes one
 * layer of surrounding quotes or doubled backslashes, then parses text shaped like an object or
 * array. Each helper returns the new value with a flag saying whether anything changed, and that
 * flag decides whether another pass runs.
 */
package com.landalia.lib_utils.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

/**
 * json修复工具
 */
object JsonFix {

    // 递归处理List值
    private fun processList(value: List<*>): Pair<List<*>, Boolean> {
        var changed = false
        // Numbers, booleans, nulls and other elements pass through unchanged.
        val newList = value.map { item ->
            val (processed, localChanged) = when (item) {
                is Map<*, *> -> processMap(item)
                is String -> processsString(item)
                is List<*> -> processList(item)
                else -> Pair(item, false)
            }
            if (localChanged) changed = true
            processed
        }
        return Pair(newList, changed)
    }


    private fun processMap(obj: Map<*, *>): Pair<Map<*, *>, Boolean> {
        var changed = false
        // Keys are rewritten too, and associate keeps the last value when two keys end up equal,
        // such as a quoted and an unquoted a.
        val newMap = obj.entries.associate { (key, value) ->
            // 处理键（可能为字符串）
            val (newKey, keyChanged) = when (key) {
                is String -> processsString(key)
                else -> Pair(key, false)
            }

            // 处理值（支持多种类型）
            val (newValue, valueChanged) = when (value) {
                is String -> processsString(value)
                is List<*> -> processList(value)
                is Map<*, *> -> processMap(value)
                else -> Pair(value, false)
            }

            // 跟踪变更状态
            if (keyChanged || valueChanged) changed = true

            newKey to newValue
        }
        return Pair(newMap, changed)
    }

    // 递归预处理转义字符串和嵌套结构
    private fun processsString(raw: String): Pair<Any?, Boolean> {
        var jsonStr: String
        var modified = false
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        // 去除外层包裹引号，否则修复双重转义字符
        val (unquoted, unquotedChanged) = when {
            // Either branch counts as a change even when nothing is parsed afterwards, so a quoted
            // plain word is unwrapped on one pass and the loop then runs once more.
            raw.length >= 2 && raw.startsWith("\"") && raw.endsWith("\"") -> Pair(raw.removeSurrounding("\""), true)
            // This branch is used only for unquoted text: each pair of backslashes becomes one, so
            // four shrink to one over two passes.
            raw.contains("\\\\") -> Pair(raw.replace("\\\\", "\\"), true)
            else -> Pair(raw, false)
        }
        jsonStr = unquoted
        if (unquotedChanged) modified = true

        // 尝试解析嵌套结构
        val (parsed, parseChanged) = when {
            jsonStr.startsWith("{") && jsonStr.endsWith("}") -> {
                try {
                    Pair(gson.fromJson(jsonStr, Map::class.java), true)
                } catch (e: Exception) {
                    // Text that starts with { and ends with } but that Gson cannot parse stays a
                    // string, and only the unquoting counts as a change.
                    Pair(jsonStr, false)
                }
            }

            jsonStr.startsWith("[") && jsonStr.endsWith("]") -> {
                try {
                    Pair(gson.fromJson(jsonStr, List::class.java), true)
                } catch (e: Exception) {
                    Pair(jsonStr, false)
                }
            }

            else -> Pair(jsonStr, false)
        }
        if (parseChanged) modified = true

        return Pair(parsed, modified)
    }



    fun fixMalformedJsonGeneric(malformedJson: String): String? {
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        try {
            // 初始解析为通用对象
            val rootObj = gson.fromJson(malformedJson, Any::class.java)

            // 对Map类型进行递归处理（JSON对象）
            if (rootObj is Map<*, *>) {
                var currentMap: Map<*, *> = rootObj
                var changed: Boolean
                // Repeats until a pass changes nothing, peeling one layer of quoting or escaping
                // each time. A value holding the text {"b":1} becomes the nested object {"b":1},
                // because whole numbers are read as Long and others as Double.
                do {
                    val (newMap, anyChanged) = processMap(currentMap)
                    currentMap = newMap
                    changed = anyChanged
                } while (changed)
                return gson.toJson(currentMap)
            }
            // An array or primitive root is returned as the original text, without any repair.
            return malformedJson
        } catch (e: Exception) {
            return null
        }
    }
}
