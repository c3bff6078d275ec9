/*
 * Generic response envelope that carries a payload of type T together with a request id, a numeric
 * code and a message.
 */
package com.landalia.compo_impl_dev_setting.audio.entity

import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.landalia.lib_json_kit.IJsonEntity

class BasicEntity<T: Any?>:IJsonEntity{
    var requestId: String?= null
    var data: T? = null
    var code: Int = 0
    var msg: String?= null

    override fun toString(): String {
        return "BasicEntity(httpRequestState=$httpRequestState, requestId=$requestId, data=$data, code=$code, msg=$msg)"
    }


    /**
     * Set apart from the reply fields; toString lists it first.
     */
    var httpRequestState: HttpRequestState? = null
}
