/*
 * Stateless entry points, each forwarding to a private native converter. One rewrites
 * home-monitoring JSON in the direction chosen by toAppJson. The others convert between JSON
 * strings and either an enable value or a 32-bit integer.
 */
package com.landalia.iotvideo.kits

object DevCfgKits {

    fun transformDevHomeMonitoringJson(jsonStr: String, toAppJson: Boolean): String =
        nTransformHomeMonitoringJson(jsonStr, toAppJson)

    fun transformEnableValue(json: String): Int = nTransformEnableValue(json)

    fun transformEnableJson(value: Int): String = nTransformEnableJson(value)

    fun transformInt32Value(json: String): Int = nTransformInt32Value(json)

    fun transformInt32Json(value: Int): String = nTransformInt32Json(value)

    private external fun nTransformHomeMonitoringJson(jsonStr: String, toAppJson: Boolean): String
    private external fun nTransformEnableValue(json: String): Int
    private external fun nTransformEnableJson(value: Int): String
    private external fun nTransformInt32Value(json: String): Int
    private external fun nTransformInt32Json(value: Int): String
}
