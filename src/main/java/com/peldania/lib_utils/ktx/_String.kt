/*
 * Treats null, empty and exactly "0" as empty; " 0" is not.
 */
package com.peldania.lib_utils.ktx

fun String?.isEmptyOrZero(): Boolean {
    return if (isNullOrEmpty()) {
        true
    } else {
        this == "0"
    }
}
