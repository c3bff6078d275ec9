/*
 * Holds one stored key, its value rendered as text and its type tag.
 */
package com.prinodex.kmpbase.mmkv

data class MMKVEntry(
    val key: String,
    val value: String,
    val type: MMKVEntryType,
)
