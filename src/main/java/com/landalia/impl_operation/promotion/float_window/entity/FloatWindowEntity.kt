/*
 * Gson-shaped response model: a status code, message and request id wrap a list that pairs each
 * device id with its float window, left as a raw JsonObject.
 */
package com.landalia.impl_operation.promotion.float_window.entity

import com.google.gson.JsonObject
import com.landalia.lib_json_kit.IJsonEntity

class FloatWindowEntity: IJsonEntity {

    var code = 0
    var data: DataBean? = null
    var msg: String? = null
    var requestId: String? = null

    class DataBean : IJsonEntity {
        var list: List<ListBean>? = null

        class ListBean : IJsonEntity {
            var devId: String? = null
            var floatWindow: JsonObject? = null
        }
    }
}
