/*
 * Maps granted and denied permission states to the string codes "0" and "1".
 */
package com.landalia.compo_impl_confignet.entity

enum class PermissionStatus(val status: String) {
    GRANTED("0"),
    DENIED("1")
}
