/*
 * Holds one device's data as a Gson JSON tree. The tree can be parsed whole from a JSON string or
 * filled in one value at a time by dotted path through the synchronized setData.
 */
package com.peldelia.iotplugin.devicemanager

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class DeviceModel {
    var deviceId: String? = null
    var model: JsonObject? = null

    constructor(deviceId: String?, model: JsonObject?) {
        this.deviceId = deviceId
        this.model = model
    }

    constructor(deviceId: String?, path: String, data: String) {
        this.deviceId = deviceId
        // An empty path means data is the whole model and must parse to a JSON object. Any other
        // path starts from a null model and goes through setData.
        if (path == "") {
            this.model = JsonParser().parse(data).getAsJsonObject()
        } else {
            setData(path, data)
        }
    }

    // 按 "." 分隔的路径逐级创建节点，并在末级写入解析后的数据
    @Synchronized
    fun setData(path: String, data: String) {
        // An empty path or empty data changes nothing, so the path constructor can leave model
        // null.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(data)) {
            return
        }

        if (model == null) {
            model = JsonObject()
        }
        val parser = JsonParser()
        val segments = path.split("\\.".toRegex()).toTypedArray()
        var model: JsonObject? = this.model
        val pathLength = segments.size
        // For path "a.b" and data "5" on an empty model, "a" is missing, so an empty object is
        // added and entered; then "b" gets 5, giving {"a":{"b":5}}. An existing member at the last
        // segment is replaced.
        for (i in 0..<pathLength) {
            if (i == pathLength - 1) {
                model?.add(segments[i], parser.parse(data))
            } else {
                val child = model?.getAsJsonObject(segments[i])
                if (child != null) {
                    model = child
                } else {
                    model?.add(segments[i], JsonObject())
                    model = model?.getAsJsonObject(segments[i])
                }
            }
        }
    }
}
