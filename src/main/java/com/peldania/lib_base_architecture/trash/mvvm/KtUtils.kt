/*
 * Runs exit and returns its result when no argument is null, including when none are given;
 * otherwise it returns null.
 */
package com.peldania.lib_base_architecture.trash.mvvm

fun<R> checkMoreNotNull(vararg args:Any?, exit : () -> R): R? {
    val nonNullArgs = args.filterNotNull()
    return if (nonNullArgs.size == args.size) {
        exit()
    } else {
        null
    }
}
