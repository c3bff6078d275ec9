package com.landalia.impl_monitor.entity

/**
 * There are no explicit codes, so each ordinal follows this declaration order.
 */
enum class ResState {
    NOT_DOWNLOAD,//未下載
    DISABLED,//置灰
    DOWNLOADING,//下載中
    DOWNLOADED,//已下載
}
