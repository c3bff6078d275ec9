/*
 * Extra details of a voice resource. Alias, name, duration, audioFormat and num carry @Expose,
 * while selection and playback fields are kept out of JSON.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.google.gson.annotations.Expose
import com.landalia.lib_json_kit.IJsonEntity

class VoiceInfoExtendEntity : IJsonEntity{

    @Expose
    var alias: String? = null

    @Expose(deserialize = false, serialize = false)
    var checked: Boolean = false

    @Expose(deserialize = false, serialize = false)
    var playStatus = 0

    @Expose(deserialize = false, serialize = false)
    var playUrl: String? = null

    @Expose
    var duration = 0f

    @Expose
    var name: String? = null

    @Expose(deserialize = false, serialize = false)
    var saveFileName: String? = null

    /**
     * Defaults to "amr", and num defaults to 99, until other values are set.
     */
    @Expose
    var audioFormat = "amr"

    @Expose
    var num = 99

    override fun toString(): String {
        return "VoiceInfoExtendEntity(checked=$checked, playStatus=$playStatus, playUrl=$playUrl, duration=$duration, name=$name, saveFileName=$saveFileName, audioFormat='$audioFormat', num=$num, alias=$alias)"
    }


}
