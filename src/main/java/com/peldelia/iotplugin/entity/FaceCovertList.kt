/*
 * Holds a face's id, mark name, icon URL and numeric status.
 */
package com.peldelia.iotplugin.entity

data class FaceCovertList (
    var faceId:Long,
    var markName:String,
    var iconUrl:String,
    var status:Long
)
