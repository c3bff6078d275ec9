/*
 * JSON entity wrapping a mutable Int list, empty by default, with a readable toString.
 */
package com.landalia.impl_monitor.entity

import com.landalia.lib_json_kit.IJsonEntity

class LayoutCamId : IJsonEntity {
    var layoutCamIdList: MutableList<Int> = ArrayList()
    override fun toString(): String {
        return "LayoutCamId(layoutCamIdList=$layoutCamIdList)"
    }
}
