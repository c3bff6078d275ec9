/*
 * Option objects keep their values in a string-keyed map, read and written by index.
 */
package com.gw.gwiotapi.entities

/**
 * The withDefault wrapper makes delegated property reads of a missing key yield null rather than
 * throw.
 */
abstract class BaseOptions(val store: MutableMap<String, Any?> = mutableMapOf<String, Any?>().withDefault { null }) {

    operator fun get(key: String): Any? {
        return store[key]
    }

    operator fun set(key: String, v: Any?) {
        store[key] = v
    }
}
