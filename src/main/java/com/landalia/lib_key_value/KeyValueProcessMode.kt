/*
 * Lists the two process modes a key-value store may run in.
 */
package com.landalia.lib_key_value

enum class KeyValueProcessMode {
    /**
     * 单进程模式
     */
    SINGLE_PROCESS_MODE,

    /**
     * 多进程模式
     */
    MULTI_PROCESS_MODE
}
