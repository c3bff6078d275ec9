/*
 * Tags which kind of primitive value an entry's stored value holds.
 */
package com.prinodex.kmpbase.mmkv

enum class MMKVEntryType {
    STRING,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    BOOL,
    BYTES,
}
