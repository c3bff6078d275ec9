/*
 * A serializable page of face records, with the next page index and an end flag; the list starts
 * empty.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class FaceEntity : Serializable {
    var nextPageIndex = 0
    var faces: MutableList<FaceInfoEntity> = ArrayList()
    var isEnd = false

    companion object {
        private const val serialVersionUID: Long = -63
    }
}
