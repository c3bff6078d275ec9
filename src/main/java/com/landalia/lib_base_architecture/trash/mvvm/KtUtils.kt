/*
 * Calls exit and returns its result only when no vararg is null; with no arguments it still runs.
 */
package com.landalia.lib_base_architecture.trash.mvvm

/**
 * 里面所有不可以为空 非空返回其结果 否则返回空
 */
fun <R> checkMoreNotNull(vararg args: Any?, exit: () -> R): R? {

    return if (args.filterNotNull().size == args.size) {
        val result = exit()
        result
    } else {
        null
    }
}
