/*
 * Names four gift kinds, each holding a fixed integer code.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class DevGiveType(val type: Int) {
    VIDEO_EVENT(1),
    IMAGE_EVENT(2),
    UNLIMITED_TRAFFIC(3),
    LIMITED_TRAFFIC(4)
}
