/*
 * Wraps a list of NicknameBean entries for JSON mapping.
 */
package com.landalia.compo_impl_confignet.entity

import com.landalia.lib_json_kit.IJsonEntity

class LocalDeviceNameList : IJsonEntity {
    /**
     * Starts empty. The reference is fixed, but the list's contents can change.
     */
    val nameList = ArrayList<NicknameBean>()
    override fun toString(): String {
        return "LocalDeviceNameList(nameList=$nameList)"
    }
}
