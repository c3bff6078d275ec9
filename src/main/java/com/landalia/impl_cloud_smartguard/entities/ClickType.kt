/*
 * Click kinds, each with an integer code: SIGNAL 0, DOUBLE 1.
 */
package com.landalia.impl_cloud_smartguard.entities

enum class ClickType(val value: Int) {
    SIGNAL(0), DOUBLE(1)
}
