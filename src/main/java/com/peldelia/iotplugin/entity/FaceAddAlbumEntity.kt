/*
 * Serializable holder for a list of AddAlbumEntity items under alarmIds, empty by default.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class FaceAddAlbumEntity : Serializable {
    var alarmIds: List<AddAlbumEntity> = arrayListOf()

    companion object {
        private val serialVersionUID: Long = -7226647289379835L
    }

}
