/*
 * Models an ad result: a code, message and request id around an optional DataBean that describes
 * one ad.
 */
package com.landalia.lib_ad.entity

import com.landalia.lib_json_kit.IJsonEntity

data class PrinodexAdInfoEntity(
    var code:Int=0,
    var msg:String?=null,
    var requestId:String?=null,
    var data:DataBean?=null
) : IJsonEntity {
    /**
     * All fields default to 0 or null, so a DataBean can be built with no arguments.
     */
    data class DataBean(
        var advId:Int=0,
        var title:String?=null,
        var advType:Int=0,
        var openWayType:Int=0,
        var fileType:Int=0,
        var url:String?=null,
        var linkUrl:String?=null,
        var extendName:String?=null):IJsonEntity
}
