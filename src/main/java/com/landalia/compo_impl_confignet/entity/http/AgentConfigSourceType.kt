/*
 * Names an item's sourceType codes: 0 is picture, 1 is video.
 */
package com.landalia.compo_impl_confignet.entity.http

enum class AgentConfigSourceType(val sourceType: Int) {
    PIC(0),
    VIDEO(1),
}
