/*
 * Maps the two card traffic plans to integer codes 1 and 2.
 */
package com.landalia.device_setting.entity

enum class LinkCardType(val type: Int) {
    UNLIMITED_TRAFFIC(1),
    LIMITED_TRAFFIC(2)
}
