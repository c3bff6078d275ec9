/*
 * Wraps a mutable list of indexed face images.
 */
package com.peldelia.iotplugin.entity

data class FaceImgListData(
    var list: MutableList<FaceImgData>
)
