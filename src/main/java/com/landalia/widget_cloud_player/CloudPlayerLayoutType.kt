/*
 * Three cloud-player layout modes: portrait normal, portrait full screen and landscape.
 */
package com.landalia.widget_cloud_player

/**
 * desc is a plain constructor parameter and is not stored, so it cannot be read later.
 */
enum class CloudPlayerLayoutType(desc: String) {
    PORTRAIT_NORMAL("普通竖屏"),
    PORTRAIT_FULL_SCREEN("全屏竖屏"),
    LANDSCAPE_FULL_SCREEN("横屏竖屏")
}
