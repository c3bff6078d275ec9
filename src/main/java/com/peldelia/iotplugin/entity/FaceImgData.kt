/*
 * Pairs an image URL with an integer index.
 */
package com.peldelia.iotplugin.entity

data class FaceImgData(
    var index: Int,
    var url: String
)
