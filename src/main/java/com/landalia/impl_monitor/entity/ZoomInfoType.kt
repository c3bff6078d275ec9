/*
 * Selects which kind of zoom feedback a ZoomViewInfo update carries.
 */
package com.landalia.impl_monitor.entity

enum class ZoomInfoType() {
    PROGRESS,//监控页滑动条
    SCALE_VIEW//放大缩小提示
}
