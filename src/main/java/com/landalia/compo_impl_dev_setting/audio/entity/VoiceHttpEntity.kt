/*
 * A page of voice entries; total is its own field and does not track the size of urls.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.landalia.lib_json_kit.IJsonEntity

class VoiceHttpEntity : IJsonEntity {
    var total: Int = 0
    var urls: ArrayList<VoiceInfoEntity>? = null
    override fun toString(): String {
        return "VoiceHttpEntity(total=$total, urls=$urls)"
    }
}
